package it.patty.beans;

import android.graphics.Bitmap;

/**
 * Una categoria di punti di interesse come appare nella lista: immagine, titolo e codice.
 */
public class Poi {

	private Bitmap image;
	private String title;
	private String category;

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

}
