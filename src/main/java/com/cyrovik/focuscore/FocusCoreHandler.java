/*
 * Applies bonuses from the focus cores a player holds, reading the combination from FocusCoreData
 * on every event. On each end-phase player tick it applies, in a fixed order: regeneration,
 * random-tick boosts, food values, flight speed, the STORM ground-speed modifier, periodic effects
 * and the max-health modifier. When a living entity is hurt, it finds the responsible player (a
 * direct player, a player-owned OwnableEntity, or a tagged familiar whose stored owner UUID
 * resolves to a player). It then changes the amount through a chain of multipliers and additions,
 * followed by the defending player's reduction. On attack, a defending player's DIVINATION cores
 * may cancel the hit by chance.
 */
package com.cyrovik.focuscore;

import com.cyrovik.SoulEnergyManager;
import com.cyrovik.focuscore.mechanic.FocusChargeManager;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "cyrovik")
public class FocusCoreHandler {
    /**
     * Fixed UUIDs identify the modifiers this class puts on the health and speed attributes, so
     * every pass addresses the same modifier instead of adding another one beside it.
     */
    private static final UUID MAX_HEALTH_MODIFIER = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-234567890abc");
    private static final UUID MOVEMENT_SPEED_MODIFIER = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-1234567890ab");
    
    /**
     * Each method calls this afresh, so no combination is held between ticks or events in this
     * class.
     */
    private static FocusCoreCombination getCombination(Player player) {
        return FocusCoreData.getCombination(player);
    }
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in END phase only, and returns whenever the level's f_46443_ flag is
        // set, so everything below happens on one side only.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) {
            return;
        }
        
        Player player = event.player;
        FocusCoreCombination combo = getCombination(player);
        
        // 处理再生（幽冥：4个核心时每20 tick回复1点）
        if (combo.hasFour(FocusCoreType.NECROMANCY) && player.f_19797_ % 20 == 0) {
            player.m_5634_(1.0f);
        }
        
        // 处理荒野效果
        if (combo.hasFour(FocusCoreType.WILD)) {
            // 四字荒野：随机刻加成
            applyRandomTickBoost(player.m_9236_(), player.m_20183_(), 10, 2);
        } else if (combo.hasTwo(FocusCoreType.WILD)) {
            // 二字荒野：随机刻加成（较小半径和强度）
            applyRandomTickBoost(player.m_9236_(), player.m_20183_(), 5, 1);
        }
        
        // 荒野核心：每tick回满饱食度并设置饱和度
        if (combo.hasFour(FocusCoreType.WILD) || combo.hasTwo(FocusCoreType.WILD)) {
            player.m_36324_().m_38705_(20);
            player.m_36324_().m_38717_(5.0f);
        }
        
        // 处理飞行移速加成（四字飓风2.5倍，二字飓风1.5倍）
        float baseSpeed = 0.05f; // 默认基础飞行移速
        // Only runs while f_35936_ is set, and the speed is reassigned from baseSpeed every tick:
        // four WIND cores give 0.05 * 2.5 = 0.125, two give 0.075, none gives 0.05 again.
        if (player.m_150110_().f_35936_) {
            float oldSpeed = player.m_150110_().m_35942_();
            // 能力飞行：无飓风核心时恢复原版基础飞行移速
            if (combo.hasFour(FocusCoreType.WIND)) {
                player.m_150110_().m_35943_(baseSpeed * 2.5f); // 四字飓风2.5倍
            } else if (combo.hasTwo(FocusCoreType.WIND)) {
                player.m_150110_().m_35943_(baseSpeed * 1.5f); // 二字飓风1.5倍
            } else {
                player.m_150110_().m_35943_(baseSpeed);
            }
            // Comparing with oldSpeed limits the m_6885_ call to ticks where the value differs,
            // such as the tick a WIND core is added or removed.
            if (player.m_150110_().m_35942_() != oldSpeed) {
                player.m_6885_(); // 同步能力到客户端
            }
        }
        
        // 处理地面移速（风暴核心）
        applyMovementSpeed(player, combo);
        
        // 处理风暴特效
        if (combo.hasFour(FocusCoreType.STORM)) {
            // 四字风暴：每100 tick给予一次状态效果
            if (player.f_19797_ % 100 == 0) {
                // The modulo check fires once per 100 values of f_19797_, and the 120-tick
                // duration outlasts that interval, so under steady conditions the effect is
                // renewed before it runs out; four cores use amplifier 3, two use 1.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 120, 3, false, true, true)); // 显示粒子和图标
            }
        } else if (combo.hasTwo(FocusCoreType.STORM)) {
            // 二字风暴：每100 tick给予一次状态效果（较低等级）
            if (player.f_19797_ % 100 == 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 120, 1, false, true, true)); // 显示粒子和图标
            }
        }
        
        // 处理生命上限修改（地狱效果）
        applyHealthModifier(player, combo);
    }
    
    /**
     * Rebuilds the STORM ground-speed modifier on every tick: the previous one goes first, then,
     * when hasTwo(STORM) holds, half of m_22115_ is added as a flat ADDITION, e.g. 0.1 gives a
     * bonus of 0.05.
     */
    private static void applyMovementSpeed(Player player, FocusCoreCombination combo) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22279_);
        if (attr == null) return;
        
        // Runs before the bonus is known, so the modifier from the previous tick never sits beside
        // the new one, and a combination without STORM leaves nothing under this UUID.
        attr.m_22120_(MOVEMENT_SPEED_MODIFIER);
        
        double bonus = 0.0;
        if (combo.hasTwo(FocusCoreType.STORM)) {
            // 二字风暴：移速+50%
            bonus = attr.m_22115_() * 0.5;
        }
        
        if (bonus > 0) {
            attr.m_22125_(new AttributeModifier(
                MOVEMENT_SPEED_MODIFIER,
                "Storm speed bonus",
                bonus,
                AttributeModifier.Operation.ADDITION
            ));
        }
    }
    
    /**
     * Same remove-then-add pattern as applyMovementSpeed, with a bonus of 30% of m_21233_ read
     * after m_22120_ has run, e.g. a reading of 20 adds 6.
     */
    private static void applyHealthModifier(Player player, FocusCoreCombination combo) {
        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
        if (attr == null) return;
        
        attr.m_22120_(MAX_HEALTH_MODIFIER);
        
        double bonus = 0.0;
        if (combo.hasFour(FocusCoreType.NETHER)) {
            // 四字地狱：生命上限+30%
            bonus = player.m_21233_() * 0.3;
        } else if (combo.hasTwo(FocusCoreType.NETHER)) {
            // 二字地狱：生命上限+30%
            bonus = player.m_21233_() * 0.3;
        }
        
        if (bonus > 0) {
            attr.m_22125_(new AttributeModifier(
                MAX_HEALTH_MODIFIER,
                "Focus core health bonus",
                bonus,
                AttributeModifier.Operation.ADDITION
            ));
            
            // 如果当前生命值超过最大生命值，调整
            if (player.m_21223_() > player.m_21233_()) {
                player.m_21153_(player.m_21233_());
            }
        }
    }
    
    /**
     * Walks the whole cube from center minus radius to center plus radius on every axis, every
     * tick: radius 10 visits 21^3 = 9261 positions and radius 5 visits 11^3 = 1331. Each position
     * that passes the state check gets m_222972_ called boostMultiplier times with the level's
     * f_46441_.
     */
    private static void applyRandomTickBoost(Level level, BlockPos center, int radius, int boostMultiplier) {
        // 对指定半径内的所有方块执行额外的随机刻
        if (!(level instanceof ServerLevel serverLevel)) return;
        
        BlockPos.m_121990_(
            center.m_7918_(-radius, -radius, -radius),
            center.m_7918_(radius, radius, radius)
        ).forEach(pos -> {
            BlockState state = level.m_8055_(pos);
            // A position qualifies only when m_60803_ is false and m_60746_ toward Direction.UP is
            // zero or less.
            if (!state.m_60803_() && state.m_60746_(level, pos, Direction.UP) <= 0) {
                // 对符合条件的方块执行额外的随机刻
                for (int i = 0; i < boostMultiplier; i++) {
                    // Exceptions are caught per call, so one failing state stops neither its
                    // remaining repeats nor the walk over the other positions.
                    try {
                        state.m_222972_(serverLevel, pos, level.f_46441_);
                    } catch (Exception e) {
                        // 忽略可能出现的异常
                    }
                }
            }
        });
    }
    
    /**
     * LOWEST priority makes these amount changes run after listeners of higher priority on the
     * same event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        // The branches test sourceEntity in order (Player, then OwnableEntity with a Player from
        // m_269323_, then the familiar flag), and the first match decides. A null source matches
        // none of them.
        Entity sourceEntity = event.getSource().m_7639_();
        Player responsiblePlayer = null;
        
        // 处理直接攻击玩家的情况
        if (sourceEntity instanceof Player player) {
            responsiblePlayer = player;
        }
        // 处理主人为玩家的可拥有实体（使用OwnableEntity接口）
        else if (sourceEntity instanceof OwnableEntity ownable && ownable.m_269323_() instanceof Player owner) {
            responsiblePlayer = owner;
        }
        // 处理带有使徒仆从标记的实体
        else if (isApostleFamiliar(sourceEntity)) {
            // 尝试从数据中获取原始召唤者UUID
            UUID ownerUUID = sourceEntity.getPersistentData().m_128342_("graemod_familiar_owner");
            if (ownerUUID != null) {
                // 查找拥有该UUID的玩家
                Level level = sourceEntity.m_9236_();
                Player owner = level.m_46003_(ownerUUID);
                if (owner != null) {
                    responsiblePlayer = owner;
                }
            }
        }
        
        // Attacker effects run before the defender's reduction, so a defending player with
        // NECROMANCY cores takes 70% of the already-scaled amount.
        if (responsiblePlayer != null) {
            applyAttackerEffects(event, responsiblePlayer, event.getEntity());
        }
        
        if (event.getEntity() instanceof Player defender) {
            applyDefenderEffects(event, defender);
        }
    }
    
    /**
     * Only living entities can carry the familiar flag here; any other entity, and null, return
     * false.
     */
    private static boolean isApostleFamiliar(Entity entity) {
        if (entity instanceof LivingEntity livingEntity) {
            CompoundTag data = livingEntity.getPersistentData();
            return data.m_128471_("graemod_apostle_familiar");
        }
        return false;
    }
    
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingHurtVulnerability(LivingHurtEvent event) {
        event.getEntity();
    }
    
    /**
     * A cancelled attack event ends that hit before LivingHurtEvent, so these dodge rolls come
     * ahead of every damage change in onLivingHurt.
     */
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntity() instanceof Player defender) {
            FocusCoreCombination combo = getCombination(defender);
            
            // The four-core check is tested first, so a combination that would also satisfy hasTwo
            // uses the 50% roll.
            if (combo.hasFour(FocusCoreType.DIVINATION)) {
                // 4个占卜核心：50%概率免疫攻击
                if (defender.m_217043_().m_188501_() < 0.5f) {
                    event.setCanceled(true);
                }
            } else if (combo.hasTwo(FocusCoreType.DIVINATION)) {
                // 2个占卜核心：25%概率免疫攻击
                if (defender.m_217043_().m_188501_() < 0.25f) {
                    event.setCanceled(true);
                }
            }
        }
    }
    
    /**
     * Each step works on the running amount, so order matters. With four VOID, NETHER and ABYSS
     * cores, 10 damage becomes 15, then 15 + 0.25 * 20 = 20 for an attacker reading 20 from
     * m_21233_, then 40 against a target whose ratio is 1.
     */
    private static void applyAttackerEffects(LivingHurtEvent event, Player attacker, LivingEntity target) {
        FocusCoreCombination combo = getCombination(attacker);
        
        float voidMultiplier = 1.0f;
        
        // 虚空效果（伤害倍率）
        if (combo.hasFour(FocusCoreType.VOID)) {
            voidMultiplier = 1.5f;
        } else if (combo.hasTwo(FocusCoreType.VOID)) {
            voidMultiplier = 1.25f;
        }
        // setAmount runs even without VOID cores; the multiplier then stays 1.0f.
        event.setAmount(event.getAmount() * voidMultiplier);
        
        // 地狱效果：附加攻击者最大生命值25%的伤害
        if (combo.hasFour(FocusCoreType.NETHER)) {
            event.setAmount(event.getAmount() + attacker.m_21233_() * 0.25f);
        }
        
        // 深渊效果：目标剩余生命比例越高伤害越高
        if (combo.hasFour(FocusCoreType.ABYSS) || combo.hasTwo(FocusCoreType.ABYSS)) {
            // healthRatio is m_21223_ over m_21233_, e.g. 15 / 20 = 0.75, giving a factor of 1.75
            // with four cores and 1.375 with two.
            float healthRatio = target.m_21223_() / target.m_21233_();
            float multiplier = combo.hasFour(FocusCoreType.ABYSS) ? 1.0f + healthRatio : 1.0f + healthRatio * 0.5f;
            event.setAmount(event.getAmount() * multiplier);
        }
        
        // 魔法效果（仅对咒语生效）
        if (isSpellDamage(event, attacker)) {
            if (combo.hasFour(FocusCoreType.MAGIC)) {
                event.setAmount(event.getAmount() * 2.0f);
            } else if (combo.hasTwo(FocusCoreType.MAGIC)) {
                event.setAmount(event.getAmount() * 1.25f);
            }
            
            // 应用灵魂精华加成（每点+0.25伤害）
            if (attacker instanceof ServerPlayer) {
                int soulEnergy = SoulEnergyManager.getTotalSoulEnergy(attacker);
                if (soulEnergy > 0) {
                    float soulBonus = soulEnergy * 0.25f; // 每点灵魂精华+0.25伤害
                    event.setAmount(event.getAmount() + soulBonus);
                }
            }
        }
        
        // 灾厄效果：概率降低目标生命上限
        if (combo.hasFour(FocusCoreType.DOOM)) {
            // Rolls against the attacker's m_217043_: four cores give a 10% chance to cut 10%, two
            // cores a 1% chance to cut 1%.
            if (attacker.m_217043_().m_188501_() < 0.1f) {
                reduceMaxHealth(target, 0.1f);
            }
        } else if (combo.hasTwo(FocusCoreType.DOOM)) {
            if (attacker.m_217043_().m_188501_() < 0.01f) {
                reduceMaxHealth(target, 0.01f);
            }
        }
        
        // 风暴效果（召唤闪电）
        if (combo.hasFour(FocusCoreType.STORM)) {
            // 四字风暴：在目标处召唤闪电
            summonLightning(attacker.m_9236_(), target, attacker);
        }
        
        // 霜冻效果（减速特效）
        if (combo.hasFour(FocusCoreType.FROST)) {
            // 四字霜冻：50%概率施加禁锢与虚弱
            if (attacker.m_217043_().m_188501_() < 0.5f) {
                // 施加禁锢效果（255级减速）
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 255, false, true));
                // 施加虚弱效果
                target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 10, false, true));
            }
        } else if (combo.hasTwo(FocusCoreType.FROST)) {
            // 二字霜冻：每次攻击减速目标
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, true));
        }
        
        // 飓风效果（吸引实体）
        if (combo.hasFour(FocusCoreType.WIND)) {
            // 四字飓风：将附近实体传送到目标周围
            attractEntities(attacker.m_9236_(), target, attacker, 10.0);
        }
    }
    
    /**
     * Either NECROMANCY tier gives the same 30% cut, applied after any attacker effects for the
     * same hit.
     */
    private static void applyDefenderEffects(LivingHurtEvent event, Player defender) {
        FocusCoreCombination combo = getCombination(defender);
        
        // 幽冥效果（伤害减免）
        if (combo.hasFour(FocusCoreType.NECROMANCY) || combo.hasTwo(FocusCoreType.NECROMANCY)) {
            event.setAmount(event.getAmount() * 0.7f); // 减免30%
        }
    }
    
    // 检查是否为Goety法术造成的伤害
    private static boolean isSpellDamage(LivingHurtEvent event, Player attacker) {
        // 检查伤害源是否为Goety法术
        DamageSource source = event.getSource();
        
        // 检查源实体（射弹法术等）
        Entity directEntity = source.m_7640_();
        // Damage without a direct entity never counts as spell damage.
        if (directEntity != null) {
            // 检查是否为Goety法术射弹
            if (isGoetySpellProjectile(directEntity)) {
                return true;
            }
            // 如果直接实体是攻击者本人，检查是否在施法状态
            if (directEntity == attacker) {
                // Hits whose direct entity is the attacker itself count as spell damage only while
                // FocusChargeManager reports the attacker charging.
                return FocusChargeManager.isCharging(attacker);
            }
        }
        
        return false;
    }
    
    // 检查是否为Goety法术射弹
    private static boolean isGoetySpellProjectile(Entity entity) {
        // 检查实体类名是否来自Goety
        String className = entity.getClass().getName();
        // Matches by package-name prefix on the runtime class, so any class in that package or a
        // subpackage counts.
        return className.startsWith("com.Polarice3.Goety.common.entities.projectiles.");
    }
    
    /**
     * Multiplies m_22115_ by 1 - percent and passes at least 1.0 to m_22100_, e.g. 20 at 0.1 gives
     * 18, and 1.05 at 0.1 gives 1.0.
     */
    private static void reduceMaxHealth(LivingEntity target, float percent) {
        AttributeInstance attr = target.m_21051_(Attributes.f_22276_);
        if (attr != null) {
            double newBase = attr.m_22115_() * (1.0f - percent);
            attr.m_22100_(Math.max(1.0, newBase)); // 至少保留1点生命
            // 如果当前生命值超过最大生命值，调整
            if (target.m_21223_() > target.m_21233_()) {
                target.m_21153_(target.m_21233_());
            }
        }
    }
    
    private static void summonLightning(Level level, LivingEntity target, Player attacker) {
        // Needs both a clear f_46443_ flag and a ServerLevel; if m_20615_ gives null, nothing
        // spawns.
        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
            if (lightning != null) {
                lightning.m_6027_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                serverLevel.m_7967_(lightning);
            }
        }
    }
    
    private static void attractEntities(Level level, LivingEntity target, Player attacker, double range) {
        if (level instanceof ServerLevel serverLevel) {
            // Searches the target's bounding box grown by range (10 from the WIND branch) for
            // living entities other than the target and attacker that pass m_6084_.
            AABB aabb = target.m_20191_().m_82400_(range);
            List<LivingEntity> entities = serverLevel.m_6443_(
                LivingEntity.class,
                aabb,
                e1 -> e1 != target && e1 != attacker && e1.m_6084_()
            );
            
            for (LivingEntity e : entities) {
                // Each entity lands at a random angle and a distance in [0.5, 3.0) around the
                // target, at the target's own height, e.g. angle 0 and dist 2 places it 2 blocks
                // along +x.
                double angle = Math.random() * 2 * Math.PI;
                double dist = 0.5 + Math.random() * 2.5;
                double dx = Math.cos(angle) * dist;
                double dz = Math.sin(angle) * dist;
                
                double tx = target.m_20185_() + dx;
                double tz = target.m_20189_() + dz;
                double ty = target.m_20186_();
                
                e.m_6021_(tx, ty, tz);
            }
        }
    }
}
