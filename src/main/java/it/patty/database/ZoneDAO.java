package it.patty.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Vector;

/**
 * Classe che ci permette di effettuare operazioni sulla tabella zone
 */
public class ZoneDAO {

	private SQLiteDatabase db;
	
	public ZoneDAO(DataBaseHelper doa){
		this.db = doa.getDb();

	}

	/**
	 * Metodo che ci permette di inserire la zona nel database
	 */
	public void insertZona(int idZona, String nomeZona){
		ContentValues values = new ContentValues();
		values.put("idZona", idZona);
		values.put("nomeZona", nomeZona);
		db.insert(TableZone.getTableName(), null, values);
	}
	
	/**
	 * Metodo che cancella i dati delle zone
	 */
	public void clearZoneTable(){
		db.delete(TableZone.getTableName(), null, null);
	}

	/**
	 * Metodo che ci permette di prelevare i dati delle zone
	 */
	public Vector<TableZone> fetchZone() {
		Vector<TableZone> vector = new Vector<TableZone>();
		try {
			
			Cursor result= db.query(TableZone.getTableName(), TableZone.getColumnsName(), null, null, null, null, null);
			
			while(result.moveToNext()){
				
				TableZone z = new TableZone();
				
				z.setIdzona(result.getInt(0));
				z.setNomeZona(result.getString(1));
				
				vector.add(z);
			}
			result.close();
		}catch(SQLException ex){
			Log.e("Exception on query", ex.toString());
		} 
		
		return vector;
	}

}
