/*
 * Holds the JSON object returned by the page scraper; Gson maps keys onto the public fields by
 * name, and toString serializes the object back into JSON.
 */
package com.belvivan.ezshopperapp;

import com.google.gson.Gson;

public class ScrapeData {

    public String quantity,
            description,
            url,
            size,
            sizeVal,
            colour,
            colourVal,
            price,
            currency,
            store,
            shipping;

    public static ScrapeData fromJson(String s) {

        Gson gson = new Gson();
        // Keys with no matching field are ignored, and fields absent from the JSON stay null.
        return gson.fromJson(s, ScrapeData.class);
    }


    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
