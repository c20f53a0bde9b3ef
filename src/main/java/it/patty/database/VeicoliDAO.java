package it.patty.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Vector;

/**
 * Classe che ci permette di effettuare operazioni sulla tabella veicoli
 */
public class VeicoliDAO  {

	private SQLiteDatabase db;
	
	public VeicoliDAO(DataBaseHelper doa){
		this.db = doa.getDb();

	}

	/**
	 * Metodo che ci permette di inserire i veicoli nel database
	 */
	public void insertVeicolo(int idVeicolo, String modello, String marca, String targa ){
		ContentValues values = new ContentValues();
		values.put("idVeicolo", idVeicolo);
		values.put("marca", marca);
		values.put("modello", modello);
		values.put("targa", targa);
		db.insert(TableVeicoli.getTableName(), null, values);
	}
	
	/**
	 * Metodo che ci permette di aggiornare i veicoli nel database
	 */
	public void updateVeicolo(int idVeicolo, String modello, String marca, String targa ){
		ContentValues values = new ContentValues();
		values.put("idVeicolo", idVeicolo);
		values.put("marca", marca);
		values.put("modello", modello);
		values.put("targa", targa);
		db.update(TableVeicoli.getTableName(), values, "idVeicolo=?", new String[]{String.valueOf(idVeicolo)});
	}
	
	/**
	 * Metodo che cancella i dati con i veicoli
	 */
	public void clearVeicoloTable(){
		db.delete(TableVeicoli.getTableName(), null, null);
	}

	/**
	 * Metodo che ritorna la lista di veicoli
	 * @return Vector di tipo TableVeicoli
	 */
	public Vector<TableVeicoli> fetchVeicoli() {
		Vector<TableVeicoli> vector = new Vector<TableVeicoli>();
		try {
			
			Cursor result= db.query(TableVeicoli.getTableName(), TableVeicoli.getColumnsName(), null, null, null, null, null);
			
			while(result.moveToNext()){
				
				TableVeicoli v = new TableVeicoli();
				
				v.setIdVeicolo(result.getInt(0));
				v.setMarca(result.getString(1));
				v.setModello(result.getString(2));
				v.setTarga(result.getString(3));
				
				vector.add(v);

			}
			result.close();
		}catch(SQLException ex){
			Log.e("Exception on query", ex.toString());
		} 
		
		return vector;
	}

	/**
	 * Metodo che ritorna un oggetto di tipo TableVeicoli dato in ingresso l'Id del veicolo
	 * @param idVeicolo contiene il codice del veicolo
	 * @return TableVeicoli con una tupla contenente id, marca, modello, targa, oppure null se non trovato
	 */
	public TableVeicoli getVeicoloById(int idVeicolo) {
		TableVeicoli v = null;
		
		try{
			String where = "idVeicolo =" + idVeicolo;
			
			Cursor result= db.query(TableVeicoli.getTableName(), TableVeicoli.getColumnsName(), where, null, null, null, null);
			
			if(result.moveToFirst()){
				v = new TableVeicoli();
				
				v.setIdVeicolo(result.getInt(0));
				v.setMarca(result.getString(1));
				v.setModello(result.getString(2));
				v.setTarga(result.getString(3));
			}
			result.close();
		}catch(SQLException ex){
			Log.e("Exception on query", ex.toString());
		} 
		return v;
	}
}
