// Stand-in for Android-Multi-Select-Dialog (com.abdeveloper.library), which the registry does not
// serve: one selectable entry, an id and the name shown for it.
package com.abdeveloper.library;

public class MultiSelectModel {
    private final Integer id;
    private final String name;

    public MultiSelectModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
