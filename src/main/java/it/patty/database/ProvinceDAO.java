/*
 * Keeps provinces, each tied to a region id, in the table named by TableProvince;
 * DataBaseHelper.populateDatabase clears and refills it. Reads return TableProvince objects with
 * columns 0 to 2 as province id, region id and name.
 */
package it.patty.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Vector;

public class ProvinceDAO {
	private SQLiteDatabase db;

	public ProvinceDAO(DataBaseHelper dbHelper) {
		db = dbHelper.getDb();
	}

	public void insertProvincia(int idProvincia, int idRegione, String nome) {
		ContentValues values = new ContentValues();
		values.put("idProvincia", idProvincia);
		values.put("idRegione", idRegione);
		values.put("nomeProvincia", nome);
		db.insert(TableProvince.getTableName(), null, values);
	}

	public void clearProvincieTable() {
		db.delete(TableProvince.getTableName(), null, null);
	}

	/**
	 * Returns the provinces of one region, or an empty vector when the region has none or the
	 * query throws a logged SQLException.
	 */
	public Vector<TableProvince> fetchProvinceByIdRegione(int idRegione) {
		Vector<TableProvince> provincie = new Vector<TableProvince>();
		try {
			Cursor c = db.query(TableProvince.getTableName(),
					TableProvince.getColumnsName(), "idRegione=" + idRegione,
					null, null, null, null);
			while (c.moveToNext()) {
				TableProvince p = new TableProvince();
				p.setIdProvincia(c.getInt(0));
				p.setIdRegione(c.getInt(1));
				p.setNomeProvincia(c.getString(2));
				provincie.add(p);
			}
			c.close();
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return provincie;
	}
	
}
