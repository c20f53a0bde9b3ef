package it.patty.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitialPageTest {

	@Test
	public void freshInstallOpensRegistration() {
		InitialPage page = Robolectric.buildActivity(InitialPage.class).setup().get();
		assertEquals(Registration.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

}
