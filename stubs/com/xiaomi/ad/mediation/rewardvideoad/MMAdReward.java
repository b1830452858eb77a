/*
 * Stand-in for the Xiaomi ad mediation SDK's granted reward.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
