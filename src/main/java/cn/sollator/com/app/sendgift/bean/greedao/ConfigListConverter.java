/*
 * Converts a gift's count options between an ArrayList of ConfigList and a single JSON string for
 * greenDAO, using one shared Gson instance and a fixed list type.
 */
package cn.sollator.com.app.sendgift.bean.greedao;

import cn.sollator.com.app.sendgift.bean.ConfigList;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a gift's count options (SendGiftData.config_list) as one JSON text column.
 */
public class ConfigListConverter implements PropertyConverter<ArrayList<ConfigList>, String> {

    private static final Gson GSON = new Gson();
    /**
     * The TypeToken keeps the generic element type, so Gson builds ConfigList objects rather than
     * generic maps.
     */
    private static final Type LIST_TYPE = new TypeToken<ArrayList<ConfigList>>() {
    }.getType();

    @Override
    public ArrayList<ConfigList> convertToEntityProperty(String databaseValue) {
        // A null column stays a null list, and a null list is stored as a null column rather than
        // as JSON text.
        if (databaseValue == null) {
            return null;
        }
        return GSON.fromJson(databaseValue, LIST_TYPE);
    }

    @Override
    public String convertToDatabaseValue(ArrayList<ConfigList> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GSON.toJson(entityProperty, LIST_TYPE);
    }
}
