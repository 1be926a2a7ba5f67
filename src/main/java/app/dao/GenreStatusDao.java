/*
 * Declares the genre status table's operations on GenreStatusObject rows: inserting one or many,
 * lookup by name, the full list, negative, positive and top lists, and a reset.
 */
package app.dao;

import java.util.List;

import knf.kuma.pojos.GenreStatusObject;

public interface GenreStatusDao {
    void insert(GenreStatusObject genre);

    void insertAll(List<? extends GenreStatusObject> statusObjectList);

    GenreStatusObject findByName(String name);

    List<GenreStatusObject> getAll();

    List<GenreStatusObject> getNegativeGenres();

    List<GenreStatusObject> getPositiveGenres();

    List<GenreStatusObject> getTopGenres();

    void reset();
}
