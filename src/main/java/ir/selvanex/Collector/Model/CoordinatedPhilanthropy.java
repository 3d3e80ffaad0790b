/*
 * Sugar ORM record for one philanthropy entry, all held as text. It has id fields for company,
 * coordinator and agent, plus name, address, coordinates, a from/to pair and driver fields.
 * CustomersDrawerAdaptor reads the funds id, name, family, address, description and the from/to
 * pair to fill each row. It has the same twenty values in the same order as
 * CoordinatedPhilanthropyClass, but with all-lowercase names and lastlatitude/lastlongitude where
 * that class has latitude/longitude. Moving data between the two means calling each getter and
 * setter pair by hand.
 */
package ir.selvanex.Collector.Model;

import com.orm.SugarRecord;

public class CoordinatedPhilanthropy extends SugarRecord {
    /**
     * The six id fields link this record to others by value only; nothing here checks that they
     * match existing records.
     */
    private  String	idcompany;
    private  String	idphilanthropy;
    private  String	idphilanthropyaddress;
    private  String	idcyclecoordinator;
    private  String	idcoordinator;
    private  String	idagent;
    /**
     * Shown as-is in the first text view of a customer row.
     */
    private  String	philanthropyidfunds;
    private  String	philanthropyname;
    private  String	philanthropyfamily;
    private  String	philanthropyaddress;
    /**
     * Coordinates are kept as text, so any caller that needs numbers must parse them itself.
     */
    private  String	philanthropylastlatitude;
    private  String	philanthropylastlongitude;
    private  String	philanthropydescription;
    private  String    philanthropygrade;
    /**
     * This pair is shown after the description in brackets, with a fixed word between them;
     * nothing checks that the two are in order.
     */
    private  String	philanthropytfrom;
    private  String	philanthropytto;
    /**
     * Driver fields are plain text with no format enforced here; driveramount is not parsed in
     * this class.
     */
    private  String 	driverstate;
    private  String 	driveramount;
    private  String 	driverdescription;
    private  String 	lastchange;


    /**
     * Sugar ORM needs this empty constructor to create instances when loading rows, and it leaves
     * every field null until set.
     */
    public CoordinatedPhilanthropy() {
    }

    /**
     * All twenty parameters are Strings taken by position in field declaration order. Swapping two
     * arguments still compiles and silently stores the values in the wrong fields.
     */
    public CoordinatedPhilanthropy(String idcompany, String idphilanthropy, String idphilanthropyaddress, String idcyclecoordinator, String idcoordinator, String idagent, String philanthropyidfunds, String philanthropyname, String philanthropyfamily, String philanthropyaddress, String philanthropylastlatitude, String philanthropylastlongitude, String philanthropydescription, String philanthropygrade, String philanthropytfrom, String philanthropytto, String driverstate, String driveramount, String driverdescription, String lastchange) {
        this.idcompany = idcompany;
        this.idphilanthropy = idphilanthropy;
        this.idphilanthropyaddress = idphilanthropyaddress;
        this.idcyclecoordinator = idcyclecoordinator;
        this.idcoordinator = idcoordinator;
        this.idagent = idagent;
        this.philanthropyidfunds = philanthropyidfunds;
        this.philanthropyname = philanthropyname;
        this.philanthropyfamily = philanthropyfamily;
        this.philanthropyaddress = philanthropyaddress;
        this.philanthropylastlatitude = philanthropylastlatitude;
        this.philanthropylastlongitude = philanthropylastlongitude;
        this.philanthropydescription = philanthropydescription;
        this.philanthropygrade = philanthropygrade;
        this.philanthropytfrom = philanthropytfrom;
        this.philanthropytto = philanthropytto;
        this.driverstate = driverstate;
        this.driveramount = driveramount;
        this.driverdescription = driverdescription;
        this.lastchange = lastchange;
    }

    public String getIdcompany() {
        return idcompany;
    }

    public void setIdcompany(String idcompany) {
        this.idcompany = idcompany;
    }

    public String getIdphilanthropy() {
        return idphilanthropy;
    }

    public void setIdphilanthropy(String idphilanthropy) {
        this.idphilanthropy = idphilanthropy;
    }

    public String getIdphilanthropyaddress() {
        return idphilanthropyaddress;
    }

    public void setIdphilanthropyaddress(String idphilanthropyaddress) {
        this.idphilanthropyaddress = idphilanthropyaddress;
    }

    public String getIdcyclecoordinator() {
        return idcyclecoordinator;
    }

    public void setIdcyclecoordinator(String idcyclecoordinator) {
        this.idcyclecoordinator = idcyclecoordinator;
    }

    public String getIdcoordinator() {
        return idcoordinator;
    }

    public void setIdcoordinator(String idcoordinator) {
        this.idcoordinator = idcoordinator;
    }

    public String getIdagent() {
        return idagent;
    }

    public void setIdagent(String idagent) {
        this.idagent = idagent;
    }

    public String getPhilanthropyidfunds() {
        return philanthropyidfunds;
    }

    public void setPhilanthropyidfunds(String philanthropyidfunds) {
        this.philanthropyidfunds = philanthropyidfunds;
    }

    /**
     * Joined with the family value by a single space in the customer row, e.g. "A" and "B" give "A
     * B".
     */
    public String getPhilanthropyname() {
        return philanthropyname;
    }

    public void setPhilanthropyname(String philanthropyname) {
        this.philanthropyname = philanthropyname;
    }

    public String getPhilanthropyfamily() {
        return philanthropyfamily;
    }

    public void setPhilanthropyfamily(String philanthropyfamily) {
        this.philanthropyfamily = philanthropyfamily;
    }

    public String getPhilanthropyaddress() {
        return philanthropyaddress;
    }

    public void setPhilanthropyaddress(String philanthropyaddress) {
        this.philanthropyaddress = philanthropyaddress;
    }

    /**
     * Returns the stored text untouched, or null when the field was never set.
     */
    public String getPhilanthropylastlatitude() {
        return philanthropylastlatitude;
    }

    public void setPhilanthropylastlatitude(String philanthropylastlatitude) {
        this.philanthropylastlatitude = philanthropylastlatitude;
    }

    public String getPhilanthropylastlongitude() {
        return philanthropylastlongitude;
    }

    public void setPhilanthropylastlongitude(String philanthropylastlongitude) {
        this.philanthropylastlongitude = philanthropylastlongitude;
    }

    public String getPhilanthropydescription() {
        return philanthropydescription;
    }

    public void setPhilanthropydescription(String philanthropydescription) {
        this.philanthropydescription = philanthropydescription;
    }

    public String getPhilanthropygrade() {
        return philanthropygrade;
    }

    public void setPhilanthropygrade(String philanthropygrade) {
        this.philanthropygrade = philanthropygrade;
    }

    /**
     * Read by CustomersDrawerAdaptor as the left value of the bracketed range after the
     * description.
     */
    public String getPhilanthropytfrom() {
        return philanthropytfrom;
    }

    public void setPhilanthropytfrom(String philanthropytfrom) {
        this.philanthropytfrom = philanthropytfrom;
    }

    public String getPhilanthropytto() {
        return philanthropytto;
    }

    public void setPhilanthropytto(String philanthropytto) {
        this.philanthropytto = philanthropytto;
    }

    public String getDriverstate() {
        return driverstate;
    }

    public void setDriverstate(String driverstate) {
        this.driverstate = driverstate;
    }

    /**
     * Returned as stored text; no numeric conversion happens here.
     */
    public String getDriveramount() {
        return driveramount;
    }

    public void setDriveramount(String driveramount) {
        this.driveramount = driveramount;
    }

    public String getDriverdescription() {
        return driverdescription;
    }

    public void setDriverdescription(String driverdescription) {
        this.driverdescription = driverdescription;
    }

    /**
     * Stored as text with no parsing or ordering done in this class.
     */
    public String getLastchange() {
        return lastchange;
    }

    public void setLastchange(String lastchange) {
        this.lastchange = lastchange;
    }
}
