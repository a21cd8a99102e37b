package com.cytalin.unificationmanagement.library.utils;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

public class ObjectUtils {

    /**
     * The items the predicate accepts, in order; a null list gives an empty one.
     */
    @SuppressWarnings("unchecked")
    public static <T> Collection<T> checkList(Collection<T> list, Predicate predicate) {
        if (list == null) {
            return new ArrayList<T>();
        }
        return CollectionUtils.select(list, predicate);
    }

    /**
     * The items whose field (declared on the item's class or a superclass) holds value, compared
     * as text.
     */
    public static <T> Collection<T> checkList(Collection<T> list, final String fieldName, final String value) {
        return checkList(list, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                Object fieldValue = readField(object, fieldName);
                return value == null ? fieldValue == null : fieldValue != null && value.equals(fieldValue.toString());
            }
        });
    }

    private static Object readField(Object object, String fieldName) {
        for (Class<?> c = object == null ? null : object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
