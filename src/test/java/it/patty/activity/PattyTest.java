/*
 * Checks the Patty main menu for a stored user with contract 101: the vehicle line, the function
 * grid and the options menu. Grid cells 0 to 2 open their screens and cell 3 only shows an alert.
 * The menu items open Registration or SelectContratti, or finish the activity.
 */
package it.patty.activity;

import static it.patty.activity.TestSupport.alertMessage;
import static it.patty.activity.TestSupport.next;
import static it.patty.activity.TestSupport.open;
import static it.patty.activity.TestSupport.storeUser;
import static it.patty.activity.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PattyTest {

	@Test
	public void menuShowsVehicleAndOpensEachFunction() throws Exception {
		storeUser("mario", "rossi123", 101);
		Patty menu = open(Patty.class, new Intent());
		// storeUser ties contract 101 to vehicle 201, hence Fiat AB123CD.
		assertEquals("Veicolo: Fiat AB123CD", ((TextView) menu.findViewById(R.id.veicoloMod)).getText().toString());
		GridView grid = (GridView) menu.findViewById(R.id.gridview);
		assertEquals("SOS", ((TextView) grid.getAdapter().getView(2, null, grid)).getText().toString());

		tap(grid, 0);
		next(menu, StoricoPercorsi.class);
		tap(grid, 1);
		next(menu, PercosoDaA.class);
		tap(grid, 2);
		next(menu, SosActivity.class);
		tap(grid, 3);
		// Cell 3 opens no screen; the alert is all it does.
		assertEquals("Funzione non disponibile", alertMessage());
	}

	@Test
	public void optionsMenuOpensLoginOrContractsOrCloses() throws Exception {
		storeUser("mario", "rossi123", 101);
		Patty menu = open(Patty.class, new Intent());
		shadowOf(menu).clickMenuItem(R.id.sincronizeContract);
		next(menu, Registration.class);
		shadowOf(menu).clickMenuItem(R.id.changecontract);
		next(menu, SelectContratti.class);
		// Changing contract finishes the menu, so a new instance is opened to test exit.
		assertTrue(menu.isFinishing());

		Patty other = open(Patty.class, new Intent());
		shadowOf(other).clickMenuItem(R.id.exit);
		assertTrue(other.isFinishing());
	}

}
