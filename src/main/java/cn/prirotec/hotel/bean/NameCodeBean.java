/*
 * Immutable pair of a display name and a code, both fixed by the constructor.
 */
package cn.prirotec.hotel.bean;

public class NameCodeBean {
    private String typeName;
    private String typeCode;

    public NameCodeBean(String typeName, String typeCode) {
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
