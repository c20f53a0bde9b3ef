/*
 * Maps rows of the table named by TableContratti to TableContratti objects; each row links a
 * contract id to a user id and a vehicle id. It uses the database handle a DataBaseHelper holds
 * when the DAO is built. idContratto is the key for updates and single lookups, and reads expect
 * columns in the order contract, user, vehicle.
 */
package it.patty.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Vector;

public class ContrattiDAO {
	private SQLiteDatabase db;

	public ContrattiDAO(DataBaseHelper dbHelper) {
		db = dbHelper.getDb();
	}

	public void insertContratto(int idContratto, int idUser, int idVeicolo) {
		ContentValues values = new ContentValues();
		values.put("idContratto", idContratto);
		values.put("idUser", idUser);
		values.put("idVeicolo", idVeicolo);
		db.insert(TableContratti.getTableName(), null, values);
	}

	/**
	 * Rewrites user and vehicle for rows whose idContratto matches; if none match, nothing changes
	 * and no row is added.
	 */
	public void updateContratto(int idContratto, int idUser, int idVeicolo) {
		ContentValues values = new ContentValues();
		values.put("idContratto", idContratto);
		values.put("idUser", idUser);
		values.put("idVeicolo", idVeicolo);
		db.update(TableContratti.getTableName(), values, "idContratto=?",
				new String[] { String.valueOf(idContratto) });
	}

	public void clearContrattiTable() {
		db.delete(TableContratti.getTableName(), null, null);
	}

	/**
	 * An empty vector means either no rows or a logged SQLException.
	 */
	public Vector<TableContratti> fetchContratti() {
		Vector<TableContratti> contratti = new Vector<TableContratti>();
		try {
			Cursor c = db.query(TableContratti.getTableName(),
					TableContratti.getColumnsName(), null, null, null, null,
					null);
			while (c.moveToNext()) {
				TableContratti ct = new TableContratti();
				ct.setIdContratto(c.getInt(0));
				ct.setIdUser(c.getInt(1));
				ct.setIdVeicolo(c.getInt(2));
				contratti.add(ct);
			}
			c.close();
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return contratti;
	}

	/**
	 * Only the first matching row is read; null is returned when none matches or the query fails.
	 */
	public TableContratti fetchContrattoById(int id) {
		TableContratti ct = null;
		try {
			Cursor c = db.query(TableContratti.getTableName(),
					TableContratti.getColumnsName(), "idContratto=" + id, null,
					null, null, null);
			if (c.moveToNext()) {
				ct = new TableContratti();
				ct.setIdContratto(c.getInt(0));
				ct.setIdUser(c.getInt(1));
				ct.setIdVeicolo(c.getInt(2));
			}
			c.close();
		} catch (SQLException e) {
			Log.e("Exception on query", e.toString());
		}
		return ct;
	}
}
