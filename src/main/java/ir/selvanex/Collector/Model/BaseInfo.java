/*
 * Sugar ORM record for a lookup entry with four text fields. CycleBillDrawerAdaptor shows
 * description as a row title, and uses idbaseinfo both as shown text and as the billtype key when
 * it queries CycleBill.
 */
package ir.selvanex.Collector.Model;

import com.orm.SugarRecord;

public class BaseInfo extends SugarRecord {
    private String idbaseinfo;
    private String type;
    private String pirority;
    private String description;

    /**
     * Sugar ORM builds instances through this empty constructor when it loads rows, so it has to
     * remain.
     */
    public BaseInfo() {
    }

    public BaseInfo(String idbaseinfo, String type, String pirority, String description) {
        this.idbaseinfo = idbaseinfo;
        this.type = type;
        this.pirority = pirority;
        this.description = description;
    }

    public String getIdbaseinfo() {
        return idbaseinfo;
    }

    public void setIdbaseinfo(String idbaseinfo) {
        this.idbaseinfo = idbaseinfo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPirority() {
        return pirority;
    }

    public void setPirority(String pirority) {
        this.pirority = pirority;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
