package com.peldalix.usa;

/**
 * One row of CountryListActivity: a flag drawable, a display name and a dialling code with its
 * leading plus.
 */
public class Country {

    private final int image;
    private final String name;
    private final String code;

    public Country(int image, String name, String code) {
        this.image = image;
        this.name = name;
        this.code = code;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
