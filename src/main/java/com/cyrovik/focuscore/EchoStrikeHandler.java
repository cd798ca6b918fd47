/*
 * Tracks, per player, a countdown of ticks during which that player's attacks add a bonus echo hit
 * on the target, and keeps a matching effect on the player while the countdown runs.
 * setEchoStrikeDuration starts or clears the countdown in a shared map. onLivingAttack reads the
 * map when an attack event fires. onPlayerTick counts it down once per tick on the server side. A
 * per-attacker key written into each struck target's persistent data blocks further echoes on that
 * target until the tick loop counts it down and removes it.
 */
package com.cyrovik.focuscore;

import com.cyrovik.ModEffects;
import com.cyrovik.SoulEnergyManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cyrovik")
public class EchoStrikeHandler {

    /**
     * Remaining echo ticks per player UUID; a missing entry means no echo is active.
     */
    private static final Map<UUID, Integer> echoStrikeDurations = new ConcurrentHashMap<>();

    /**
     * A positive value replaces any running countdown rather than adding to it, so set(uuid, 100)
     * then set(uuid, 40) leaves 40; zero or less clears it.
     */
    public static void setEchoStrikeDuration(UUID playerUUID, int durationTicks) {
        if (durationTicks > 0) {
            echoStrikeDurations.put(playerUUID, durationTicks);
        } else {
            echoStrikeDurations.remove(playerUUID);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Only attacks whose source entity is a Player can echo.
        if (!(event.getSource().m_7640_() instanceof Player player)) return;

        UUID playerUUID = player.m_20148_();
        Integer duration = echoStrikeDurations.get(playerUUID);

        if (duration == null || duration <= 0) return;

        LivingEntity target = event.getEntity();
        if (target == null || !target.m_6084_()) return;

        // The attacker's UUID is part of the key, so two players keep separate cooldowns on the
        // same target.
        String markKey = "EchoStrikeCooldown_" + player.m_20148_();
        if (target.getPersistentData().m_128441_(markKey)) {
            return;
        }

        // Echo damage is 120 plus the attacker's attack attribute plus a tenth of total soul
        // energy; attack 7 and soul energy 300 give 120 + 7 + 30 = 157.
        float echoDamage = 120.0f;

        float attackDamage = (float) player.m_21133_(Attributes.f_22281_);
        echoDamage += attackDamage;

        int soulEnergy = SoulEnergyManager.getTotalSoulEnergy(player);
        echoDamage += soulEnergy * 0.1f;

        // Mark before dealing damage so the nested attack event does not trigger another echo
        target.getPersistentData().m_128405_(markKey, 20);

        // The original damage source is reused, so this hit raises its own attack event, which the
        // mark written just above stops at the cooldown check.
        target.m_6469_(event.getSource(), echoDamage);

        // Particles are spawned only when the level can be cast to ServerLevel.
        if (!player.m_9236_().f_46443_) {
            ((ServerLevel) player.m_9236_()).m_8767_(
                    ParticleTypes.f_123813_,
                    target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_(),
                    5, 0.5, 0.5, 0.5, 0.1
            );
        }

        player.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                SoundEvents.f_11862_, SoundSource.PLAYERS, 5.0f, 5.0f);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each tick lowers the countdown once.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        UUID playerUUID = player.m_20148_();
        Integer duration = echoStrikeDurations.get(playerUUID);

        if (duration != null && duration > 0) {
            // A value of 1 is the last tick: a countdown set to 3 goes 3, 2, 1 and is then removed
            // along with the effect.
            if (duration <= 1) {
                echoStrikeDurations.remove(playerUUID);
                player.m_21195_(ModEffects.ECHO_STRIKE.get());
            } else {
                echoStrikeDurations.put(playerUUID, duration - 1);
                // The effect is reapplied every 20 ticks for 25 ticks, so each copy overlaps the
                // next refresh by 5 ticks; a countdown started at 35 gets its first refresh only
                // when it reaches 20.
                if (duration % 20 == 0) {
                    player.m_7292_(new MobEffectInstance(ModEffects.ECHO_STRIKE.get(), 25, 0, false, true));
                }
            }
        } else {
            // Without a countdown, a leftover effect is removed so it cannot outlast the echo.
            if (player.m_21023_(ModEffects.ECHO_STRIKE.get())) {
                player.m_21195_(ModEffects.ECHO_STRIKE.get());
            }
        }

        String markKey = "EchoStrikeCooldown_" + player.m_20148_();
        // Each player counts down only its own key, and only on entities in the box given by
        // m_82400_(50.0); marks on targets outside it stay put.
        List<LivingEntity> entities = player.m_9236_().m_45976_(
                LivingEntity.class,
                player.m_20191_().m_82400_(50.0)
        );

        for (LivingEntity entity : entities) {
            CompoundTag entityNbt = entity.getPersistentData();
            if (entityNbt.m_128441_(markKey)) {
                int timer = entityNbt.m_128451_(markKey);
                // A mark set to 20 reaches 0 after 20 ticks and is removed on the 21st, so the
                // target is blocked for 21 of this player's ticks.
                if (timer <= 0) {
                    entityNbt.m_128473_(markKey);
                } else {
                    entityNbt.m_128405_(markKey, timer - 1);
                }
            }
        }
    }
}
