/*
 * Sugar ORM record for one bill entry, all held as text: ids, a date, coordinates, a bill type, a
 * bill number, an amount, a description and a lock flag. CycleBillDrawerAdaptor queries these rows
 * by the idphilanthropy and billtype columns. It reads amount and description from the first match
 * to prefill a row.
 */
package ir.selvanex.Collector.Model;

import com.orm.SugarRecord;

public class CycleBill  extends SugarRecord {

    private  String idcompany;
    private  String idcyclebill;
    private  String idcoordinator;
    private  String idphilanthropy;
    private  String idagent;
    private  String datem;
    private  String latitude;
    private  String longitude;
    /**
     * Matched against BaseInfo.idbaseinfo in CycleBillDrawerAdaptor's query, so both must use the
     * same text for a record to be found.
     */
    private  String billtype;
    private  String nobill;
    /**
     * Parsed with Double.parseDouble by CycleBillDrawerAdaptor, so it must hold decimal number
     * text such as "1500.6". There, other text throws NumberFormatException and null throws
     * NullPointerException.
     */
    private  String amount;
    private  String description;
    /**
     * Lock flag kept as text; no value is interpreted in this class.
     */
    private  String islock;

    /**
     * Sugar ORM creates instances through this empty constructor when find loads rows, so it has
     * to stay.
     */
    public CycleBill() {
    }

    /**
     * Thirteen String parameters taken by position in field order; swapped arguments still compile
     * and land in the wrong fields.
     */
    public CycleBill(String idcompany, String idcyclebill, String idcoordinator, String idphilanthropy, String idagent, String datem, String latitude, String longitude, String billtype, String nobill, String amount, String description, String islock) {
        this.idcompany = idcompany;
        this.idcyclebill = idcyclebill;
        this.idcoordinator = idcoordinator;
        this.idphilanthropy = idphilanthropy;
        this.idagent = idagent;
        this.datem = datem;
        this.latitude = latitude;
        this.longitude = longitude;
        this.billtype = billtype;
        this.nobill = nobill;
        this.amount = amount;
        this.description = description;
        this.islock = islock;
    }

    public String getIdcompany() {
        return idcompany;
    }

    public void setIdcompany(String idcompany) {
        this.idcompany = idcompany;
    }

    public String getIdcyclebill() {
        return idcyclebill;
    }

    public void setIdcyclebill(String idcyclebill) {
        this.idcyclebill = idcyclebill;
    }

    public String getIdcoordinator() {
        return idcoordinator;
    }

    public void setIdcoordinator(String idcoordinator) {
        this.idcoordinator = idcoordinator;
    }

    public String getIdphilanthropy() {
        return idphilanthropy;
    }

    public void setIdphilanthropy(String idphilanthropy) {
        this.idphilanthropy = idphilanthropy;
    }

    public String getIdagent() {
        return idagent;
    }

    public void setIdagent(String idagent) {
        this.idagent = idagent;
    }

    public String getDatem() {
        return datem;
    }

    public void setDatem(String datem) {
        this.datem = datem;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getNobill() {
        return nobill;
    }

    public void setNobill(String nobill) {
        this.nobill = nobill;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIslock() {
        return islock;
    }

    public void setIslock(String islock) {
        this.islock = islock;
    }
}
