/*
 * Checks the focus core by building foci from Goety spell types, fitting them into the player's
 * core inventory, menu or held weapon, and firing Forge events straight into FocusCoreHandler and
 * EchoStrikeHandler. Results are read back as damage amounts, mob effects, attributes, ability
 * values and saved player data. JUnit makes a new instance for each test, so each test gets its
 * own level, player and zombie, while the mod is constructed once for the class.
 */
package com.cyrovik.focuscore;

import static org.junit.jupiter.api.Assertions.*;

import com.Polarice3.Goety.api.magic.SpellType;
import com.Polarice3.Goety.common.entities.projectiles.SoulBolt;
import com.Polarice3.Goety.common.items.magic.MagicFocus;
import com.Polarice3.Goety.common.magic.Spell;
import com.cyrovik.CyroVikMod;
import com.cyrovik.ModContainers;
import com.cyrovik.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FocusCoreTest {
    private final ServerLevel level = new ServerLevel();
    /**
     * Counts m_6885_ calls; the wind test expects exactly one after two ticks.
     */
    private int abilityUpdates;
    private final ServerPlayer player = new ServerPlayer(level, "Steve") {
        @Override
        public void m_6885_() {
            abilityUpdates++;
        }
    };
    private final Zombie mob = new Zombie(level);

    /**
     * Constructs the mod once before all tests; startRegistersEffectAndMenu expects its effect and
     * menu to exist afterwards.
     */
    @BeforeAll
    static void start() {
        new CyroVikMod();
    }

    /**
     * Both go into the level, where the player can then be found by UUID and both can be found by
     * box queries.
     */
    FocusCoreTest() {
        level.m_7967_(player);
        level.m_7967_(mob);
    }

    /**
     * Each call makes a new item, so two foci of the same type are still distinct items.
     */
    private static MagicFocus focus(SpellType type) {
        return new MagicFocus(new Spell(type));
    }

    /**
     * Fills core slots 0 to types.length - 1; slots past that keep whatever an earlier call put
     * there.
     */
    private void fit(SpellType... types) {
        FocusCoreInventory inventory = FocusCoreData.getInventory(player);
        for (int i = 0; i < types.length; i++) inventory.setStackInSlot(i, new ItemStack(focus(types[i])));
    }

    /**
     * Returns the amount left after FocusCoreHandler from 10 points, so 12.5 means a factor of
     * 1.25.
     */
    private float hurt(Entity direct, Entity attacker, LivingEntity target) {
        LivingHurtEvent event = new LivingHurtEvent(target, new DamageSource(direct, attacker), 10.0f);
        FocusCoreHandler.onLivingHurt(event);
        return event.getAmount();
    }

    /**
     * Each step sends one END-phase tick to FocusCoreHandler, then to EchoStrikeHandler.
     */
    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            TickEvent.PlayerTickEvent event = new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player);
            FocusCoreHandler.onPlayerTick(event);
            EchoStrikeHandler.onPlayerTick(event);
        }
    }

    @Test
    void startRegistersEffectAndMenu() {
        assertNotNull(ModEffects.ECHO_STRIKE.get());
        // The menu is expected to hold 8 core slots plus 36 inventory slots.
        assertEquals(8 + 36, ModContainers.FOCUS_CORE.get().m_39985_(1, player.m_150109_()).f_38839_.size());
    }

    @Test
    void inventoryKeepsFociAndEnabledFlagAcrossLoad() {
        MagicFocus frost = focus(SpellType.FROST);
        FocusCoreInventory inventory = FocusCoreData.getInventory(player);
        ItemStack stick = new ItemStack(new Item());
        // A plain item comes back as the same stack; a focus leaves an empty remainder.
        assertSame(stick, inventory.insertItem(0, stick, false));
        assertTrue(inventory.insertItem(0, new ItemStack(frost), false).m_41619_());
        inventory.toggleEnabled();

        FocusCoreInventory loaded = FocusCoreData.getInventory(player);
        assertSame(frost, loaded.getStackInSlot(0).m_41720_());
        assertFalse(loaded.isEnabled());
    }

    @Test
    void menuFitsFociAndSavesOnClose() {
        FocusCoreContainer menu = ModContainers.FOCUS_CORE.get().m_39985_(1, player.m_150109_());
        MagicFocus frost = focus(SpellType.FROST);
        player.m_150109_().m_6836_(0, new ItemStack(frost));
        // Menu slot 8 + 27 is expected to hold inventory slot 0, so the frost focus moves into
        // core slot 0.
        menu.m_7648_(player, 8 + 27);
        assertSame(frost, menu.f_38839_.get(0).m_7993_().m_41720_());
        // Slot itself accepts any stack, so these refusals, of a repeated frost item and of a
        // non-focus item, come from the menu.
        assertFalse(menu.f_38839_.get(1).m_5857_(new ItemStack(frost)));
        assertFalse(menu.f_38839_.get(1).m_5857_(new ItemStack(new Item())));

        // After 50 of 200 ticks, 150 ticks and a fraction of 0.75 remain; getCooldown is expected
        // to give 50.
        player.m_36335_().m_41524_(frost, 200);
        for (int i = 0; i < 50; i++) player.m_36335_().m_41518_();
        menu.updateCooldowns();
        assertEquals(50, menu.getCooldown(frost));

        // The frost count stays 1 until the menu is closed.
        menu.m_7648_(player, 0);
        assertSame(frost, player.m_150109_().m_8020_(8).m_41720_());
        assertEquals(1, FocusCoreData.getCombination(player).getCount(FocusCoreType.FROST));
        menu.m_6877_(player);
        assertEquals(0, FocusCoreData.getCombination(player).getCount(FocusCoreType.FROST));
    }

    @Test
    void fromItemMapsSpellTypeToCoreType() {
        assertEquals(FocusCoreType.FROST, FocusCoreType.fromItem(focus(SpellType.FROST)));
        assertEquals(FocusCoreType.DOOM, FocusCoreType.fromItem(focus(SpellType.ILL)));
        assertEquals(FocusCoreType.DIVINATION, FocusCoreType.fromItem(focus(SpellType.GEOMANCY)));
        assertEquals(FocusCoreType.MAGIC, FocusCoreType.fromItem(focus(SpellType.NONE)));
        assertNull(FocusCoreType.fromItem(new Item()));
    }

    @Test
    void combinationCountsWeaponFocusTwiceButNotATwinInTheOffHand() {
        fit(SpellType.WIND);
        Item sword = new Item();
        MagicFocus wind = focus(SpellType.WIND);
        // The main hand is inventory slot 0; one core focus plus the weapon's focus counted twice
        // make 3, and the off-hand twin, being the same item, adds nothing.
        player.m_150109_().m_6836_(0, weapon(sword, wind));
        player.m_150109_().f_35976_.set(0, weapon(sword, wind));
        FocusCoreCombination combination = FocusCoreData.getCombination(player);
        assertEquals(3, combination.getCount(FocusCoreType.WIND));
        assertTrue(combination.hasTwo(FocusCoreType.WIND));
        assertFalse(combination.hasFour(FocusCoreType.WIND));

        // A distinct wind focus item in the off hand is expected to bring the count to four.
        player.m_150109_().f_35976_.set(0, weapon(sword, focus(SpellType.WIND)));
        assertTrue(FocusCoreData.getCombination(player).hasFour(FocusCoreType.WIND));
    }

    /**
     * Puts the saved focus stack under tetra_module.focus in the weapon's tag.
     */
    private static ItemStack weapon(Item sword, MagicFocus focus) {
        ItemStack weapon = new ItemStack(sword);
        CompoundTag module = new CompoundTag();
        module.m_128365_("focus", new ItemStack(focus).m_41739_(new CompoundTag()));
        weapon.m_41784_().m_128365_("tetra_module", module);
        return weapon;
    }

    @Test
    void tickGivesNetherHealthStormSpeedAndWindFlightOnce() {
        fit(SpellType.NETHER, SpellType.NETHER, SpellType.STORM, SpellType.STORM, SpellType.WIND, SpellType.WIND);
        player.m_150110_().f_35936_ = true;
        // After two ticks flying speed goes from 0.05 to 0.075, max health to 26, movement speed
        // from 0.1 to 0.15, and f_19598_ sits at amplifier 1.
        tick(2);
        assertEquals(0.075f, player.m_150110_().m_35942_(), 1e-6f);
        assertEquals(1, abilityUpdates);
        assertEquals(26.0f, player.m_21233_());
        assertEquals(0.15, player.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(1, player.m_21124_(MobEffects.f_19598_).m_19564_());
    }

    @Test
    void wildTicksBlocksButNotSignalSourcesAndFillsFood() {
        fit(SpellType.WILD, SpellType.WILD);
        // The origin block has signal 0 and this one 15; only the first should gain age, meaning
        // one random tick, and food should rise from 3 to 20.
        BlockPos lever = new BlockPos(1, 0, 0);
        level.m_7731_(lever, new BlockState(15), 3);
        player.m_36324_().m_38705_(3);
        tick(1);
        assertEquals(1, level.m_8055_(new BlockPos(0, 0, 0)).getAge());
        assertEquals(0, level.m_8055_(lever).getAge());
        assertEquals(20, player.m_36324_().m_38702_());
    }

    @Test
    void voidMultipliesDamageByOneAndAQuarterForTwoAndOneAndAHalfForFour() {
        // Ten points stay 10 with no foci, rise by a factor of 1.25 with two VOID and by 1.5 with
        // four.
        assertEquals(10.0f, hurt(player, player, mob));
        fit(SpellType.VOID, SpellType.VOID);
        assertEquals(12.5f, hurt(player, player, mob));
        fit(SpellType.VOID, SpellType.VOID, SpellType.VOID, SpellType.VOID);
        assertEquals(15.0f, hurt(player, player, mob));
    }

    @Test
    void frostSlowsForTwoAndFreezesForFour() {
        fit(SpellType.FROST, SpellType.FROST);
        hurt(player, player, mob);
        assertEquals(1, mob.m_21124_(MobEffects.f_19597_).m_19564_());
        assertFalse(mob.m_21023_(MobEffects.f_19613_));

        fit(SpellType.FROST, SpellType.FROST, SpellType.FROST, SpellType.FROST);
        // Fixes the player's random at 0.0 for the four-FROST roll, which is then expected to give
        // amplifier 255 and f_19613_.
        player.f_19796_ = () -> 0.0f;
        hurt(player, player, mob);
        assertEquals(255, mob.m_21124_(MobEffects.f_19597_).m_19564_());
        assertTrue(mob.m_21023_(MobEffects.f_19613_));
    }

    @Test
    void damageByAnOwnedPetOrAnApostleFamiliarCountsForTheOwner() {
        fit(SpellType.VOID, SpellType.VOID);
        // An unowned zombie keeps 10; a Pet owned by the player, and a zombie tagged with the
        // player's UUID as familiar owner, both get the 1.25 factor.
        assertEquals(10.0f, hurt(mob, mob, new Zombie(level)));
        Pet pet = new Pet(player);
        assertEquals(12.5f, hurt(pet, pet, mob));
        Zombie familiar = new Zombie(level);
        familiar.getPersistentData().m_128379_("graemod_apostle_familiar", true);
        familiar.getPersistentData().m_128362_("graemod_familiar_owner", player.m_20148_());
        assertEquals(12.5f, hurt(familiar, familiar, mob));
    }

    /**
     * Reports the owner it was given through m_269323_.
     */
    private class Pet extends Zombie implements OwnableEntity {
        private final LivingEntity owner;

        Pet(LivingEntity owner) {
            super(level);
            this.owner = owner;
        }

        @Override
        public LivingEntity m_269323_() {
            return owner;
        }
    }

    @Test
    void magicBoostsOnlySpellProjectilesAndChargingAttackers() {
        // Two NONE count as MAGIC; a plain hit stays 10, while a SoulBolt as direct entity, or a
        // player with a focus in f_20935_, gets a factor of 1.35.
        fit(SpellType.NONE, SpellType.NONE);
        player.getPersistentData().m_128405_("SoulEnergy", 4);
        assertEquals(10.0f, hurt(player, player, mob));
        assertEquals(13.5f, hurt(new SoulBolt(level), player, mob));
        player.f_20935_ = new ItemStack(focus(SpellType.NONE));
        assertEquals(13.5f, hurt(player, player, mob));
    }

    @Test
    void necromancyCutsDamageToTheDefenderAndDivinationDodges() {
        fit(SpellType.NECROMANCY, SpellType.NECROMANCY, SpellType.GEOMANCY, SpellType.GEOMANCY);
        // NECROMANCY cuts hits on the player by a factor of 0.7 but leaves the player's own hits
        // alone; DIVINATION dodges at a roll of 0.2 but not at 0.3.
        assertEquals(7.0f, hurt(mob, mob, player));
        assertEquals(10.0f, hurt(player, player, mob));

        player.f_19796_ = () -> 0.2f;
        LivingAttackEvent dodged = new LivingAttackEvent(player, new DamageSource(mob, mob), 10.0f);
        FocusCoreHandler.onLivingAttack(dodged);
        assertTrue(dodged.isCanceled());
        player.f_19796_ = () -> 0.3f;
        LivingAttackEvent taken = new LivingAttackEvent(player, new DamageSource(mob, mob), 10.0f);
        FocusCoreHandler.onLivingAttack(taken);
        assertFalse(taken.isCanceled());
    }

    @Test
    void echoStrikeHitsOnceAMarkAndCountsDown() {
        // Each echo that lands should take 131 of the 1000 health.
        mob.m_21051_(Attributes.f_22276_).m_22100_(1000.0);
        mob.m_21153_(1000.0f);
        player.getPersistentData().m_128405_("SoulEnergy", 100);
        EchoStrikeHandler.setEchoStrikeDuration(player.m_20148_(), 40);
        Runnable attack = () -> EchoStrikeHandler.onLivingAttack(new LivingAttackEvent(mob, new DamageSource(player, player), 1.0f));

        attack.run();
        assertEquals(1000.0f - 131.0f, mob.m_21223_());
        // A repeat hit right away adds nothing.
        attack.run();
        tick(1);
        assertEquals(1000.0f - 131.0f, mob.m_21223_());
        assertTrue(player.m_21023_(ModEffects.ECHO_STRIKE.get()));

        // At 21 ticks a hit lands again; at 40, the set duration, the effect ends, and later hits
        // do nothing.
        tick(20);
        attack.run();
        assertEquals(1000.0f - 262.0f, mob.m_21223_());
        tick(19);
        assertFalse(player.m_21023_(ModEffects.ECHO_STRIKE.get()));
        tick(21);
        attack.run();
        assertEquals(1000.0f - 262.0f, mob.m_21223_());
    }

    @Test
    void activeFocusSlotComesFromThePlayersStage() {
        // The active slot is read from the player's persistent ActiveFocusSlot integer.
        player.getPersistentData().m_128405_("ActiveFocusSlot", 3);
        assertEquals(3, FocusCoreData.getActiveFocusSlot(player));
    }
}
