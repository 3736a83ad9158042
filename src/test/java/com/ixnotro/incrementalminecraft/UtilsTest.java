/*
 * Checks a halfway and a full colour blend and the §x chat code of one RGB colour.
 */
package com.ixnotro.incrementalminecraft;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Color;
import org.junit.jupiter.api.Test;

class UtilsTest {
	@Test
	void blendsColoursAndWritesTheirRgbCode() {
		Color orange = Utils.lerpColor(Color.RED, Color.YELLOW, 0.5F);
		// Green is round(0 + 255 * 0.5) = round(127.5) = 128.
		assertEquals(Color.fromRGB(255, 128, 0).asRGB(), orange.asRGB());
		assertEquals(Color.LIME.asRGB(), Utils.lerpColor(Color.YELLOW, Color.LIME, 1).asRGB());
		assertEquals("\u00a7x\u00a71\u00a7e\u00a71\u00a7e\u00a71\u00a7e", Utils.RGBChatColor(Color.fromRGB(30, 30, 30)));
	}
}
