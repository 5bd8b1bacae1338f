/*
 * Mixin into the cartography table menu that adds a recipe: a Laugh Tale chart in input slot 0
 * plus an f_42676_ stack in slot 1 produces a treasure map. The constructor hook replaces the
 * first slot so it accepts the chart. The setupResultSlot hook fills the result with a map from
 * LaughTaleTreasureMap. The slotsChanged hook removes that map once the inputs stop matching. Both
 * result hooks decide through meito$isRecipe, which reads the shadowed input container.
 */
package net.galrator.meito.mixins;

import net.galrator.meito.init.BooneModItems;
import net.galrator.meito.utility.LaughTaleTreasureMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CartographyTableMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CartographyTableMenu.class)
public abstract class CartographyTableMenuMixin {

    /**
     * The shadowed fields are the input container (slots 0 and 1), the result container (written
     * at index 2) and the level access used to reach the level.
     */
    @Shadow @Final public Container f_39135_;
    @Shadow @Final private ResultContainer f_39138_;
    @Shadow @Final private ContainerLevelAccess f_39136_;

    /**
     * Order matters: the chart must be in slot 0 and f_42676_ in slot 1, so swapped inputs do not
     * count.
     */
    @Unique
    private boolean meito$isRecipe() {

        return this.f_39135_.m_8020_(0).m_150930_(BooneModItems.LAUGH_TALE_CHART.get())
                && this.f_39135_.m_8020_(1).m_150930_(Items.f_42676_);
    }

    @ModifyArg(
            method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/CartographyTableMenu;addSlot(Lnet/minecraft/world/inventory/Slot;)Lnet/minecraft/world/inventory/Slot;", ordinal = 0),
            index = 0
    )
    private Slot meito$allowChartInFirstSlot(Slot original) {

        // Rebuilds the first addSlot argument with the same container, index and position. Its
        // item check accepts only f_42573_ stacks or the chart.
        return new Slot(original.f_40218_, original.m_150661_(), original.f_40220_, original.f_40221_) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return stack.m_150930_(Items.f_42573_) || stack.m_150930_(BooneModItems.LAUGH_TALE_CHART.get());
            }
        };
    }

    @Inject(method = "setupResultSlot", at = @At("HEAD"), cancellable = true)
    private void meito$setupResult(ItemStack map, ItemStack material, ItemStack result, CallbackInfo ci) {

        if (!meito$isRecipe()) {
            return;
        }

        // The map is built only for a ServerLevel. The callback returns early on other levels, or
        // when create returns an empty stack, and leaves the result slot untouched.
        this.f_39136_.m_39292_((level, pos) -> {

            if (!(level instanceof ServerLevel serverLevel)) {
                return;
            }

            ItemStack treasureMap = LaughTaleTreasureMap.create(serverLevel);

            if (treasureMap.m_41619_()) {
                return;
            }

            this.f_39138_.m_6836_(2, treasureMap);
            ((CartographyTableMenu) (Object) this).m_38946_();
        });

        // Cancelled whenever the inputs match, even if the lambda set no result, so the original
        // result logic never runs for this pair.
        ci.cancel();
    }

    @Inject(method = "slotsChanged", at = @At("TAIL"))
    private void meito$clearResult(Container container, CallbackInfo ci) {

        if (meito$isRecipe()) {
            return;
        }

        // Runs after the original slot handling. If the inputs no longer match but index 2 still
        // holds an f_42573_ stack named exactly "Map to Laugh Tale", it is removed. The text must
        // stay equal to the name LaughTaleTreasureMap.create sets.
        ItemStack result = this.f_39138_.m_8020_(2);

        if (result.m_150930_(Items.f_42573_)
                && result.m_41788_()
                && result.m_41786_().getString().equals("Map to Laugh Tale")) {

            this.f_39138_.m_8016_(2);
            ((CartographyTableMenu) (Object) this).m_38946_();
        }
    }
}
