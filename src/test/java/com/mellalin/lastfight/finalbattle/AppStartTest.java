/*
 * Checks the app's first start under Robolectric through GameHarness. It checks that the game view
 * sits in the layout's container and that PreferenceLevel stores phone or tablet from the
 * smallest-width qualifier. A first start must leave the splash for help, free the splash's
 * resources and load the assets, and a later start must open the menu.
 */
package com.mellalin.lastfight.finalbattle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/** Declared in AirAttackAssets but assigned nowhere in the game. */
	private static final List<String> NEVER_LOADED = Arrays.asList("lifesound", "planetext",
			"actorAtlas", "starAnim", "actorRegn2", "missilesregn", "netRegn", "oncollision");

	@Test
	public void gameViewSitsInItsLayoutAndAPhoneIsNoTablet() {
		GameHarness device = new GameHarness();
		assertSame(device.activity.findViewById(R.id.mygameview), device.activity.gameView.getParent());
		// The default configuration has no sw600dp qualifier, so the stored flag must be false
		// here, unlike the next test.
		assertFalse(new PreferenceLevel().getIsTab());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void aTabletIsStoredAsOne() {
		// Building the harness starts AirMainActivity, so the flag is only read after the activity
		// has run its setup.
		new GameHarness();
		assertTrue(new PreferenceLevel().getIsTab());
	}

	@Test
	public void firstStartShowsHelpOnceThenTheMenuWithEveryAssetLoaded() throws Exception {
		GameHarness device = new GameHarness();
		// Kept before start(), because afterwards screen() returns the next screen and the
		// splash's texture field can only be read through this reference.
		Screen splash = device.screen();
		assertTrue(device.start() instanceof AirHelpScreen);
		// After a first start the counter reads 2, the same value startAtTheMenu writes to skip
		// help.
		assertEquals(2, new PreferenceLevel().getGameCounter());
		// Once left, the splash has freed its texture and batch: only the game's and the help
		// page's batches remain.
		Field texture = AirSplashScreen.class.getDeclaredField("texture");
		texture.setAccessible(true);
		// A handle of 0 means the texture's GL object has been deleted.
		assertEquals(0, ((Texture) texture.get(splash)).getTextureObjectHandle());
		assertEquals(2, ShaderProgram.getNumManagedShaderPrograms());
		assertEquals(0.7f, AirAttackAssets.music.getVolume(), 0);
		assertTrue(AirAttackAssets.mainmenu.isLooping());
		// getFields returns public fields only; the static check skips any instance fields.
		for (Field field : AirAttackAssets.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && !NEVER_LOADED.contains(field.getName())) {
				Object value = field.get(null);
				assertNotNull(field.getName(), value);
				// A non-null Animation can still hold null key frames, so each frame is checked by
				// name.
				if (value instanceof Animation)
					for (Object frame : ((Animation<?>) value).getKeyFrames())
						assertNotNull(field.getName() + " frame", frame);
			}
		}
		// Stored preferences carry over to this second harness in the same test, so a counter of 2
		// goes straight to the menu.
		assertTrue(new GameHarness().start() instanceof AirMenuScreen);
	}
}
