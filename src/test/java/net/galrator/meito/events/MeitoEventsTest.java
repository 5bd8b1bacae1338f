/*
 * Drives sword grading through host scripts, reading grade, affinity and technique from the
 * printed tooltips. The last test instead calls MeitoEvents.onLivingDeath directly on an in-memory
 * server and checks the kill counter under SwordGradeData. Each test gets its own temporary
 * folder, and the weak-player run uses a subfolder so that its world is separate.
 */
package net.galrator.meito.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.galrator.meito.HostRun;
import net.galrator.meito.data.meito.MeitoData;
import net.galrator.meito.enums.SwordGrade;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/** Sword affinity, kills and grades, with the player's doriki. */
class MeitoEventsTest {
	private static final String AFFINITY = "\\[tooltip\\] \\(DARK_PURPLE,ITALIC\\) Affinity: (\\w+)";

	@TempDir
	File dir;

	/**
	 * Returns group 1 of each match in printed order, so the list follows the order of the tooltip
	 * commands.
	 */
	private static List<String> found(String out, String pattern) {
		List<String> values = new ArrayList<>();
		Matcher matcher = Pattern.compile(pattern).matcher(out);
		while (matcher.find()) {
			values.add(matcher.group(1));
		}
		return values;
	}

	@Test
	void swordsGetOneAffinityAndGradeWithMeleeKillsAndDoriki() throws Exception {
		// Five tooltips: three with 20 ticks between them before any attack, one after 19 plain
		// attacks plus an arrow attack, and one after a 20th plain attack.
		String out = HostRun.run(dir, "give minecraft:iron_sword\ntooltip 0\ntick 20\ntooltip 0\ntick 20\ntooltip 0\ndoriki 100\n"
				+ "attack\n".repeat(19) + "attack arrow\ntooltip 0\nattack\ntooltip 0\n");
		// Only the last tooltip is GRADED, so the arrow attack did not count towards the grade.
		assertEquals(List.of("UNGRADED", "UNGRADED", "UNGRADED", "UNGRADED", "GRADED"), found(out, "Grade: (\\w+)"), out);
		List<String> affinities = found(out, AFFINITY);
		// One of the five tooltips prints no affinity line; the four that do must all show the
		// same value.
		assertEquals(4, affinities.size(), out);
		assertEquals(1, new HashSet<>(affinities).size(), out);
		// At doriki 99, even 25 plain attacks leave the sword UNGRADED.
		String weak = HostRun.run(new File(dir, "weak"), "give minecraft:iron_sword\ndoriki 99\n" + "attack\n".repeat(25) + "tooltip 0\n");
		assertEquals(List.of("UNGRADED"), found(weak, "Grade: (\\w+)"), weak);
	}

	@Test
	void eachKillPromotesOneGradeUpToTheSupremeTechnique() throws Exception {
		// The 1000 attacks all come before doriki is raised to 9000. Each of the five later
		// attacks is followed by a tooltip, and the grade steps up one per kill until it stops at
		// SUPREME.
		String out = HostRun.run(dir, "give minecraft:diamond_sword\n" + "attack\n".repeat(1000) + "doriki 9000\n" + "attack\ntooltip 0\n".repeat(5));
		assertEquals(List.of("GRADED", "SKILLFUL", "GREAT", "SUPREME", "SUPREME"), found(out, "Grade: (\\w+)"), out);
		List<String> techniques = found(out, "\\[tooltip\\] \\(GOLD\\) Technique: (.+)");
		// Only two tooltips show a technique, and both must name the same one.
		assertEquals(2, techniques.size(), out);
		assertEquals(techniques.get(0), techniques.get(1));
	}

	@Test
	void fromGreatOnKillsCountTowardsTheBlackBlade() {
		DedicatedServer server = new DedicatedServer(new File(dir, "world"), 0L, new PrintStream(OutputStream.nullOutputStream()));
		ServerPlayer player = server.login("Player");
		ItemStack sword = new ItemStack(Items.IRON_SWORD);
		player.m_150109_().setItem(0, sword);
		MeitoEvents events = new MeitoEvents();
		events.onLivingDeath(new LivingDeathEvent(new Zombie(player.m_9236_()), new DamageSource(player, player)));
		// At the sword's starting grade a kill leaves kills at 0; after MeitoData.setGrade to
		// GREAT, the same kind of kill raises it to 1.
		assertEquals(0, sword.m_41737_("SwordGradeData").m_128469_("BlackBladeProg").m_128451_("kills"));
		MeitoData.setGrade(sword, SwordGrade.GREAT);
		events.onLivingDeath(new LivingDeathEvent(new Zombie(player.m_9236_()), new DamageSource(player, player)));
		assertEquals(1, sword.m_41737_("SwordGradeData").m_128469_("BlackBladeProg").m_128451_("kills"));
	}
}
