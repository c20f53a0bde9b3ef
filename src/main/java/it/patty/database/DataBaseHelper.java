/*
 * Opens the local SQLite database named patty at schema version 1 and keeps one writable handle,
 * which every DAO here picks up through getDb. On first open, onCreate builds eight tables from
 * the Table classes' create statements. populateDatabase replaces the contents of the zone,
 * region, province, event category and highway tables with static arrays from those classes. The
 * user, contract and vehicle tables are created but not filled here.
 */
package it.patty.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {

	protected static final String DATABASE_NAME = "patty";
	private static final String TAG = "DataBaseHelper";
	private SQLiteDatabase db;

	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
		// Opening in the constructor makes onCreate run at once on a fresh install; if opening
		// fails, the error is only logged and getDb returns null.
		try {
			setDb(getWritableDatabase());
		} catch (SQLiteException e) {
			Log.e(TAG, "Errore durante l'inizializzazione del database "
					+ e.toString());
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TableUser.getDatabaseCreate());
		db.execSQL(TableContratti.getDatabaseCreate());
		db.execSQL(TableVeicoli.getDatabaseCreate());
		db.execSQL(TableZone.getDatabaseCreate());
		db.execSQL(TableRegioni.getDatabaseCreate());
		db.execSQL(TableProvince.getDatabaseCreate());
		db.execSQL(TableEventiCat.getDatabaseCreate());
		db.execSQL(TableAutostrade.getDatabaseCreate());
		Log.i("DatabaseHelper", "versione " + db.getVersion());
	}

	/**
	 * With version 1 fixed in the constructor, there are no upgrade steps.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

	}

	@Override
	public void onOpen(SQLiteDatabase database) {
		Log.i("DatabaseHelper", "versione " + database.getVersion());
	}

	/**
	 * Closes both the helper and the handle kept in db, if the database opened.
	 */
	public void close() {
		super.close();
		if (db != null)
			db.close();
	}

	public SQLiteDatabase getDb() {
		return db;
	}

	public void setDb(SQLiteDatabase db) {
		this.db = db;
	}
	
	/**
	 * Each table is emptied before its rows are inserted, so calling this again does not duplicate
	 * data. Every loop indexes several parallel arrays with the same i and is bounded by one
	 * array's length. The arrays of each Table class must therefore be equally long, or an
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public void populateDatabase(){
				
		String[] zone = TableZone.getZone();
		int[] idzone = TableZone.getIdzone();
		
		ZoneDAO zdaodb = new ZoneDAO(this);
		zdaodb.clearZoneTable();
		for (int i=0; i< zone.length; i++){
			zdaodb.insertZona(idzone[i], zone[i]);
		}
		
		RegioniDAO rdaodb = new RegioniDAO(this);
		rdaodb.clearRegioniTable();
		
		int[] idRegioni = TableRegioni.getIdRegioni();
		int[] rZone = TableRegioni.getZone();
		String[] regioni = TableRegioni.getRegioni();
		
		TableZone.getIdzone();

		for (int i=0; i< rZone.length; i++){
			rdaodb.insertRegione( idRegioni[i], rZone[i], regioni[i]);
		}
		
		ProvinceDAO pdaodb = new ProvinceDAO(this);
		pdaodb.clearProvincieTable();
		
		int[] idprovince = TableProvince.getIdprovince();
		int[] pRegioni = TableProvince.getIdregioni();
		String[] provincie = TableProvince.getProvince();
		
		for (int i=0; i< idprovince.length; i++){
			pdaodb.insertProvincia(idprovince[i], pRegioni[i], provincie[i]);
		}
		
		
		CatEventiDAO edaodb = new CatEventiDAO(this);
		edaodb.clearEventiTable();
		
		String[] cateventi = TableEventiCat.getCateventi();
		int[] idcategoria = TableEventiCat.getIdcategoria();
		
		for (int i=0; i< cateventi.length; i++){
			edaodb.insertCatEventi( idcategoria[i], cateventi[i]);
		}
		
		AutostradeDAO adaodb = new AutostradeDAO(this);
		adaodb.clearAutostradeTable();
		
		String[] nomiAutostrade = TableAutostrade.getNomiAutostrade();
		String[] idFeatures = TableAutostrade.getIdfeatures();
		double[] lon = TableAutostrade.getLon();
		double[] lat = TableAutostrade.getLat();
		int[] zoom = TableAutostrade.getZoom();
		int[] tratto = TableAutostrade.getTratti();
		
		for (int i=0; i< nomiAutostrade.length; i++){
			adaodb.insertAutostarda(nomiAutostrade[i], idFeatures[i], lon[i], lat[i], zoom[i], tratto[i]);
		}
	}

	public static String getDATABASE_NAME() {
		return DATABASE_NAME;
	}

}
