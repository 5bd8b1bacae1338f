// Stand-in for the mineminenomi mod's IEntityStats: the doriki it keeps (the other stats are left out).
package xyz.pixelatedw.mineminenomi.data.entity.stats;

public interface IEntityStats {
	double getDoriki();

	void setDoriki(double doriki);
}
