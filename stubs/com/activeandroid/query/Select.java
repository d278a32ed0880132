// Working replacement for ActiveAndroid's query builder: SELECT rows of a Model's table, conditions ANDed, values bound as parameters.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }
}
