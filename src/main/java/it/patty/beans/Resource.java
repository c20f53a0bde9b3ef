package it.patty.beans;

/**
 * Risorsa allegata a un evento: il decoder per ora le conta soltanto.
 */
public class Resource {

}
