// Stand-in.
package org.bukkit.potion;

public class PotionEffect {

	private final String text;

	/**
	 * Ambient is ignored; only the text is kept.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		text = type + " amplifier " + amplifier + " for " + duration + " ticks";
	}

	@Override
	public String toString() {
		return text;
	}
}
