/*
 * Reads and writes rows of the table named by TableAutostrade through the SQLiteDatabase handle
 * taken from a DataBaseHelper at construction. DataBaseHelper.populateDatabase clears the table
 * and refills it with insertAutostarda. Fetched rows are mapped by column position, so the order
 * returned by TableAutostrade.getColumnsName must match the indices 0 to 6 used here.
 */
package it.patty.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Vector;

public class AutostradeDAO {
	private SQLiteDatabase db;

	public AutostradeDAO(DataBaseHelper dbHelper) {
		db = dbHelper.getDb();
	}

	/**
	 * The row id is not supplied here, and tratto is stored in the column named tratti.
	 */
	public void insertAutostarda(String nome, String idFeatures, double lon,
			double lat, int zoom, int tratto) {
		ContentValues values = new ContentValues();
		values.put("nomeAutostrada", nome);
		values.put("idFeatures", idFeatures);
		values.put("lon", lon);
		values.put("lat", lat);
		values.put("zoom", zoom);
		values.put("tratti", tratto);
		db.insert(TableAutostrade.getTableName(), null, values);
	}

	public void clearAutostradeTable() {
		db.delete(TableAutostrade.getTableName(), null, null);
	}

	/**
	 * Returns every row, or an empty vector when the table is empty or the query throws
	 * SQLException, which is only logged.
	 */
	public Vector<TableAutostrade> fetchAutostrade() {
		Vector<TableAutostrade> autostrade = new Vector<TableAutostrade>();
		try {
			Cursor c = db.query(TableAutostrade.getTableName(),
					TableAutostrade.getColumnsName(), null, null, null, null,
					null);
			while (c.moveToNext()) {
				TableAutostrade a = new TableAutostrade();
				a.setIdAutostrada(c.getInt(0));
				a.setNomeAutostrada(c.getString(1));
				a.setIdFeatures(c.getString(2));
				a.setP_lon(c.getDouble(3));
				a.setP_lat(c.getDouble(4));
				a.setZoomPunto(c.getInt(5));
				a.setTratto(c.getInt(6));
				autostrade.add(a);
			}
			c.close();
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return autostrade;
	}

/**
 * Returns the first row whose idAutostrada equals id, or null when none matches or the query
 * fails.
 */
public TableAutostrade fetchAutostradeById(int id) {
		TableAutostrade a = null;
		try {
			Cursor c = db.query(TableAutostrade.getTableName(),
					TableAutostrade.getColumnsName(), "idAutostrada="+id, null, null, null,
					null);
			if (c.moveToNext()) {
				a = new TableAutostrade();
				a.setIdAutostrada(c.getInt(0));
				a.setNomeAutostrada(c.getString(1));
				a.setIdFeatures(c.getString(2));
				a.setP_lon(c.getDouble(3));
				a.setP_lat(c.getDouble(4));
				a.setZoomPunto(c.getInt(5));
				a.setTratto(c.getInt(6));
			}
			c.close();
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return a;
	}
	
}
