// The host's part, as Forge and Minecraft would play it: start the mod, fit foci through its menu, hand events to its handlers.
import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.items.magic.MagicFocus;
import com.Polarice3.Goety.common.magic.Spell;
import com.cyrovik.CyroVikMod;
import com.cyrovik.ModContainers;
import com.cyrovik.ModEffects;
import com.cyrovik.focuscore.EchoStrikeHandler;
import com.cyrovik.focuscore.FocusCoreContainer;
import com.cyrovik.focuscore.FocusCoreData;
import com.cyrovik.focuscore.FocusCoreHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Runs the mod outside the game: it constructs the mod so its registers bind and puts a player at
 * the origin and a zombie two blocks along x. It opens the focus core menu from the registered
 * menu type and offers five foci to the first five slots. After the menu's m_6877_ hook it prints
 * the stored combination. It then passes one end-phase tick, one attack and one hurt event through
 * the handlers and applies the damage itself. Last, it sets an echo strike duration and repeats a
 * tick and an attack.
 */
public class FocusCoreExample {
    public static void main(String[] args) {
        // Constructing the mod registers both DeferredRegisters on the bus, which binds FOCUS_CORE
        // and ECHO_STRIKE before their get() calls below.
        new CyroVikMod();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "Steve");
        Zombie zombie = new Zombie(level);
        zombie.m_6027_(2, 0, 0);
        level.m_7967_(player);
        level.m_7967_(zombie);

        FocusCoreContainer menu = ModContainers.FOCUS_CORE.get().m_39985_(0, player.m_150109_());
        MagicFocus iceBolt = new MagicFocus(new Spell(SpellType.FROST));
        // Two FROST and two VOID foci; the last stack reuses the iceBolt item from the first, so
        // slot 4 is offered an item already placed in slot 0.
        ItemStack[] foci = {new ItemStack(iceBolt), new ItemStack(new MagicFocus(new Spell(SpellType.FROST))),
                new ItemStack(new MagicFocus(new Spell(SpellType.VOID))), new ItemStack(new MagicFocus(new Spell(SpellType.VOID))),
                new ItemStack(iceBolt)};
        for (int i = 0; i < foci.length; i++) {
            Slot slot = menu.f_38839_.get(i);
            // The slot's m_5857_ check decides placement, so a refused focus never reaches
            // m_5852_.
            boolean fits = slot.m_5857_(foci[i]);
            if (fits) slot.m_5852_(foci[i]);
            System.out.println("core slot " + i + (fits ? " takes the focus" : " refuses the focus"));
        }
        menu.m_6877_(player);
        System.out.println("combination: " + FocusCoreData.getCombination(player).getCounts());

        TickEvent.PlayerTickEvent tick = new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player);
        FocusCoreHandler.onPlayerTick(tick);
        EchoStrikeHandler.onPlayerTick(tick);

        DamageSource hit = new DamageSource(player, player);
        LivingAttackEvent attack = new LivingAttackEvent(zombie, hit, 6.0f);
        FocusCoreHandler.onLivingAttack(attack);
        EchoStrikeHandler.onLivingAttack(attack);
        LivingHurtEvent hurt = new LivingHurtEvent(zombie, hit, 6.0f);
        // Both hurt handlers receive the same event object, so any amount the first sets is what
        // the second reads.
        FocusCoreHandler.onLivingHurtVulnerability(hurt);
        FocusCoreHandler.onLivingHurt(hurt);
        // Health is lowered here from the event's final amount; m_21153_ clamps the result between
        // 0 and max health.
        zombie.m_21153_(zombie.m_21223_() - hurt.getAmount());
        System.out.println("damage 6.0 becomes " + hurt.getAmount() + "; zombie health " + zombie.m_21223_()
                + ", slowed " + zombie.m_21023_(MobEffects.f_19597_) + ", weakened " + zombie.m_21023_(MobEffects.f_19613_));
        System.out.println("player max health " + player.m_21233_());

        // The duration is keyed by the player's UUID, and the next tick runs before the second
        // attack so the handler sees the new value first.
        EchoStrikeHandler.setEchoStrikeDuration(player.m_20148_(), 100);
        EchoStrikeHandler.onPlayerTick(tick);
        EchoStrikeHandler.onLivingAttack(new LivingAttackEvent(zombie, hit, 6.0f));
        System.out.println("echo strike: player has the effect " + player.m_21023_(ModEffects.ECHO_STRIKE.get())
                + ", zombie health " + zombie.m_21223_());
    }
}
