/*
 * Stores event categories as id and name pairs in the table named by TableEventiCat, which
 * DataBaseHelper.populateDatabase clears and refills. Reads take column 0 as the id and column 1
 * as the name.
 */
package it.patty.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Vector;

public class CatEventiDAO {
	private SQLiteDatabase db;

	public CatEventiDAO(DataBaseHelper dbHelper) {
		db = dbHelper.getDb();
	}

	public void insertCatEventi(int id, String nome) {
		ContentValues values = new ContentValues();
		values.put("idEvento", id);
		values.put("nomeCategoria", nome);
		db.insert(TableEventiCat.getTableName(), null, values);
	}

	public void clearEventiTable() {
		db.delete(TableEventiCat.getTableName(), null, null);
	}

	/**
	 * Returns all categories in query order, or an empty vector if there are none or the query
	 * fails with a logged SQLException.
	 */
	public Vector<TableEventiCat> fetchCategorieEventi() {
		Vector<TableEventiCat> categorieEventi = new Vector<TableEventiCat>();
		try {
			Cursor c = db.query(TableEventiCat.getTableName(),
					TableEventiCat.getColumnsName(), null, null, null, null,
					null);
			while (c.moveToNext()) {
				TableEventiCat e = new TableEventiCat();
				e.setIdEvento(c.getInt(0));
				e.setNomeCategoria(c.getString(1));
				categorieEventi.add(e);
			}
			c.close();
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return categorieEventi;
	}
}
