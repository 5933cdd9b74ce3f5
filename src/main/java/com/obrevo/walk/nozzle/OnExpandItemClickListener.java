/*
 * Callback contract that passes a selected city's name and its code.
 */
package com.obrevo.walk.nozzle;

public interface OnExpandItemClickListener {

    void onExpandItemClick(String city, String cityCode);
}
