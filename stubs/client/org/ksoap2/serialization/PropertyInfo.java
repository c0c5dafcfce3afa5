/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo: one named request
 * parameter (BodyRequest sets name, type and value).
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    public String name;
    public Object type;
    public Object value;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
