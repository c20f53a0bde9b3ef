/*
 * Tests, under Robolectric, the app's local database helper and its DAOs. Seeding twice must leave
 * one copy of each table. Regions must follow their zone and provinces their region. Contracts and
 * vehicles must be insertable, fetchable and updatable by id.
 */
package it.patty.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	/**
	 * Builds a new helper on the Robolectric application context at each call. The first test
	 * relies on two separate helpers seeing the same data.
	 */
	private static DataBaseHelper db() {
		return new DataBaseHelper(RuntimeEnvironment.getApplication());
	}

	@Test
	public void populatingTwiceKeepsOneCopyOfEachTable() {
		// Seeds through one helper and then again through a second one. The counts below (3 zones,
		// 12 event categories, 60 highway rows) therefore also prove that the second populate
		// added no rows.
		db().populateDatabase();
		DataBaseHelper db = db();
		db.populateDatabase();
		assertEquals(3, new ZoneDAO(db).fetchZone().size());
		assertEquals(12, new CatEventiDAO(db).fetchCategorieEventi().size());
		Vector<TableAutostrade> highways = new AutostradeDAO(db).fetchAutostrade();
		assertEquals(60, highways.size());
		TableAutostrade a1 = new AutostradeDAO(db).fetchAutostradeById(2);
		assertEquals("A01", a1.getIdFeatures());
		assertEquals(1, a1.getTratto());
	}

	@Test
	public void regionsFollowTheZoneAndProvincesTheRegion() {
		DataBaseHelper db = db();
		db.populateDatabase();
		int provinces = 0;
		// For each of zones 1 to 3, every region returned must carry the zone it was asked for,
		// own at least one province, and have only province ids above 23.
		for (int zone = 1; zone <= 3; zone++)
			for (TableRegioni r : new RegioniDAO(db).fetchRegioniByZone(zone)) {
				assertEquals(zone, r.getIdZona());
				Vector<TableProvince> own = new ProvinceDAO(db).fetchProvinceByIdRegione(r.getIdRegione());
				assertTrue(r.getNomeRegione(), own.size() > 0);
				for (TableProvince p : own)
					assertTrue(p.getIdProvincia() > 23);
				provinces += own.size();
			}
		// The provinces counted over all regions must add up to exactly the length of the static
		// province list.
		assertEquals(TableProvince.getProvince().length, provinces);
		assertEquals(8, new RegioniDAO(db).fetchRegioniByZone(2).size());
		// Region 19 is expected to give exactly 2 provinces, with Trento first, so the order of
		// the result is part of the check.
		Vector<TableProvince> trentino = new ProvinceDAO(db).fetchProvinceByIdRegione(19);
		assertEquals("Trento", trentino.get(0).getNomeProvincia());
		assertEquals(2, trentino.size());
	}

	@Test
	public void contractAndVehicleById() {
		DataBaseHelper db = db();
		// The insert arguments are contract id, user id and vehicle id, and for vehicles they are
		// id, model, brand and plate, as the getters asserted below show.
		new ContrattiDAO(db).insertContratto(101, 1, 201);
		new ContrattiDAO(db).insertContratto(102, 1, 202);
		new VeicoliDAO(db).insertVeicolo(201, "Panda", "Fiat", "AB123CD");
		new VeicoliDAO(db).insertVeicolo(202, "Daily", "Iveco", "CD456EF");
		assertEquals(202, new ContrattiDAO(db).fetchContrattoById(102).getIdVeicolo());
		// An unknown id gives null rather than an exception, for contracts and for vehicles alike.
		assertNull(new ContrattiDAO(db).fetchContrattoById(999));
		TableVeicoli v = new VeicoliDAO(db).getVeicoloById(202);
		assertEquals("Iveco", v.getMarca());
		assertEquals("Daily", v.getModello());
		assertEquals("CD456EF", v.getTarga());
		assertNull(new VeicoliDAO(db).getVeicoloById(999));

		// Moves contract 102 to user 2 and vehicle 201. Contract 101 keeping user 1, and vehicle
		// 201 keeping its plate, show that an update touches only the row with that id.
		new ContrattiDAO(db).updateContratto(102, 2, 201);
		assertEquals(201, new ContrattiDAO(db).fetchContrattoById(102).getIdVeicolo());
		assertEquals(1, new ContrattiDAO(db).fetchContrattoById(101).getIdUser());
		new VeicoliDAO(db).updateVeicolo(202, "Ducato", "Fiat", "EF789GH");
		assertEquals("Ducato", new VeicoliDAO(db).getVeicoloById(202).getModello());
		assertEquals("AB123CD", new VeicoliDAO(db).getVeicoloById(201).getTarga());
	}

}
