/*
 * Callback of the city picker: onPick gets the tapped row's adapter position, header rows
 * included, and its city.
 */
package com.obrevo.valravel.mycitylistlibrary.adapter;

import com.obrevo.valravel.mycitylistlibrary.model.City;

/**
 * Choice made in the city picker: a city (position in the list shown) or a request to locate.
 */
public interface OnPickListener {

    void onPick(int position, City data);

    void onLocate();
}
