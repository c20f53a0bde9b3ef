/*
 * Keeps regions, each tied to a zone id, in the table named by TableRegioni, using the handle from
 * DataBaseHelper.getDb. populateDatabase fills this table after the zone table and before
 * provinces.
 */
package it.patty.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Vector;

public class RegioniDAO {
	private SQLiteDatabase db;
	
	public RegioniDAO(DataBaseHelper dbHelper){
		db = dbHelper.getDb();
	}
	
	public void insertRegione(int id, int zone, String nome){
		ContentValues values = new ContentValues();
		values.put("idRegione", id);
		values.put("idZona", zone);
		values.put("nomeRegione", nome);
		db.insert(TableRegioni.getTableName(), null, values);
	}
	
	public void clearRegioniTable(){
		db.delete(TableRegioni.getTableName(), null, null);
	}
	
	/**
	 * Filters on idZona and maps columns 0 to 2 to region id, zone id and name; an empty vector
	 * means no match or a logged SQLException.
	 */
	public Vector<TableRegioni> fetchRegioniByZone(int idZona){
		Vector<TableRegioni> regioni = new Vector<TableRegioni>();
		try{
			Cursor c = db.query(TableRegioni.getTableName(), TableRegioni.getColumnsName(), "idZona="+idZona, null, null, null, null);
			while(c.moveToNext()){
				TableRegioni r = new TableRegioni();
				r.setIdRegione(c.getInt(0));
				r.setIdZona(c.getInt(1));
				r.setNomeRegione(c.getString(2));
				regioni.add(r);
			}
			c.close();
		}
		catch(SQLException e){
			Log.e("Exception on query", e.toString());
		}
		return regioni;
	}

}
