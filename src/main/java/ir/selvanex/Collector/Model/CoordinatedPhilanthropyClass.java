/*
 * Plain value holder with the same twenty text fields, in the same order, as
 * CoordinatedPhilanthropy, but with camelCase names and latitude/longitude without the "last"
 * prefix. It does not extend SugarRecord, so Sugar ORM does not persist it. It has no empty
 * constructor, so every instance must be built from all twenty values. Every field can be replaced
 * through its setter, so instances stay mutable after construction.
 */
package ir.selvanex.Collector.Model;

public class CoordinatedPhilanthropyClass {
    /**
     * Id fields are plain text, and no object reference is held, so equal text is the only link to
     * the matching CoordinatedPhilanthropy ids.
     */
    private String	idCompany;
    private String	idPhilanthropy;
    private String	idPhilanthropyAddress;
    private String	idCycleCoordinator;
    private String	idCoordinator;
    private String	idAgent;
    /**
     * Counterpart of philanthropyidfunds in CoordinatedPhilanthropy. When copying between the two,
     * the getter names differ only in letter case.
     */
    private String	philanthropyIdFunds;
    private String	philanthropyName;
    private String	philanthropyFamily;
    private String	philanthropyAddress;
    /**
     * These map to philanthropylastlatitude and philanthropylastlongitude in
     * CoordinatedPhilanthropy, the one place where the names differ by more than letter case.
     */
    private String	philanthropyLatitude;
    private String	philanthropyLongitude;
    private String	philanthropyDescription;
    private String	philanthropyGrade;
    /**
     * The from/to pair is kept as two independent strings; nothing enforces that from comes before
     * to.
     */
    private String	philanthropytFrom;
    private String	philanthropytTo;
    /**
     * Driver fields hold text only; driverAmount is not parsed here, so any numeric format is the
     * caller's concern.
     */
    private String 	driverState;
    private String 	driverAmount;
    private String 	driverDescription;
    /**
     * Stored as given; no time format is checked or parsed.
     */
    private String 	lastChange;

    /**
     * Takes all twenty Strings by position in field order. Because every parameter has the same
     * type, passing two in the wrong order still compiles and fills the wrong fields, and null is
     * accepted for any of them.
     */
    public CoordinatedPhilanthropyClass(String idCompany, String idPhilanthropy, String idPhilanthropyAddress, String idCycleCoordinator, String idCoordinator, String idAgent, String philanthropyIdFunds, String philanthropyName, String philanthropyFamily, String philanthropyAddress, String philanthropyLatitude, String philanthropyLongitude, String philanthropyDescription, String philanthropyGrade, String philanthropytFrom, String philanthropytTo, String driverState, String driverAmount, String driverDescription, String lastChange) {
        this.idCompany = idCompany;
        this.idPhilanthropy = idPhilanthropy;
        this.idPhilanthropyAddress = idPhilanthropyAddress;
        this.idCycleCoordinator = idCycleCoordinator;
        this.idCoordinator = idCoordinator;
        this.idAgent = idAgent;
        this.philanthropyIdFunds = philanthropyIdFunds;
        this.philanthropyName = philanthropyName;
        this.philanthropyFamily = philanthropyFamily;
        this.philanthropyAddress = philanthropyAddress;
        this.philanthropyLatitude = philanthropyLatitude;
        this.philanthropyLongitude = philanthropyLongitude;
        this.philanthropyDescription = philanthropyDescription;
        this.philanthropyGrade = philanthropyGrade;
        this.philanthropytFrom = philanthropytFrom;
        this.philanthropytTo = philanthropytTo;
        this.driverState = driverState;
        this.driverAmount = driverAmount;
        this.driverDescription = driverDescription;
        this.lastChange = lastChange;
    }

    public String getIdCompany() {
        return idCompany;
    }

    public void setIdCompany(String idCompany) {
        this.idCompany = idCompany;
    }

    public String getIdPhilanthropy() {
        return idPhilanthropy;
    }

    public void setIdPhilanthropy(String idPhilanthropy) {
        this.idPhilanthropy = idPhilanthropy;
    }

    public String getIdPhilanthropyAddress() {
        return idPhilanthropyAddress;
    }

    public void setIdPhilanthropyAddress(String idPhilanthropyAddress) {
        this.idPhilanthropyAddress = idPhilanthropyAddress;
    }

    public String getIdCycleCoordinator() {
        return idCycleCoordinator;
    }

    public void setIdCycleCoordinator(String idCycleCoordinator) {
        this.idCycleCoordinator = idCycleCoordinator;
    }

    public String getIdCoordinator() {
        return idCoordinator;
    }

    public void setIdCoordinator(String idCoordinator) {
        this.idCoordinator = idCoordinator;
    }

    public String getIdAgent() {
        return idAgent;
    }

    public void setIdAgent(String idAgent) {
        this.idAgent = idAgent;
    }

    /**
     * Nothing here checks that the funds id is set, so a null passed in comes back as null.
     */
    public String getPhilanthropyIdFunds() {
        return philanthropyIdFunds;
    }

    public void setPhilanthropyIdFunds(String philanthropyIdFunds) {
        this.philanthropyIdFunds = philanthropyIdFunds;
    }

    public String getPhilanthropyName() {
        return philanthropyName;
    }

    public void setPhilanthropyName(String philanthropyName) {
        this.philanthropyName = philanthropyName;
    }

    public String getPhilanthropyFamily() {
        return philanthropyFamily;
    }

    public void setPhilanthropyFamily(String philanthropyFamily) {
        this.philanthropyFamily = philanthropyFamily;
    }

    public String getPhilanthropyAddress() {
        return philanthropyAddress;
    }

    public void setPhilanthropyAddress(String philanthropyAddress) {
        this.philanthropyAddress = philanthropyAddress;
    }

    /**
     * Returns the stored text, so callers that need a number must parse it and handle text that is
     * not numeric.
     */
    public String getPhilanthropyLatitude() {
        return philanthropyLatitude;
    }

    public void setPhilanthropyLatitude(String philanthropyLatitude) {
        this.philanthropyLatitude = philanthropyLatitude;
    }

    public String getPhilanthropyLongitude() {
        return philanthropyLongitude;
    }

    public void setPhilanthropyLongitude(String philanthropyLongitude) {
        this.philanthropyLongitude = philanthropyLongitude;
    }

    public String getPhilanthropyDescription() {
        return philanthropyDescription;
    }

    public void setPhilanthropyDescription(String philanthropyDescription) {
        this.philanthropyDescription = philanthropyDescription;
    }

    public String getPhilanthropyGrade() {
        return philanthropyGrade;
    }

    public void setPhilanthropyGrade(String philanthropyGrade) {
        this.philanthropyGrade = philanthropyGrade;
    }

    public String getPhilanthropytFrom() {
        return philanthropytFrom;
    }

    public void setPhilanthropytFrom(String philanthropytFrom) {
        this.philanthropytFrom = philanthropytFrom;
    }

    /**
     * Read independently of getPhilanthropytFrom; no method here relates the two ends of the
     * range.
     */
    public String getPhilanthropytTo() {
        return philanthropytTo;
    }

    public void setPhilanthropytTo(String philanthropytTo) {
        this.philanthropytTo = philanthropytTo;
    }

    public String getDriverState() {
        return driverState;
    }

    public void setDriverState(String driverState) {
        this.driverState = driverState;
    }

    public String getDriverAmount() {
        return driverAmount;
    }

    public void setDriverAmount(String driverAmount) {
        this.driverAmount = driverAmount;
    }

    public String getDriverDescription() {
        return driverDescription;
    }

    public void setDriverDescription(String driverDescription) {
        this.driverDescription = driverDescription;
    }

    /**
     * Returns exactly what the constructor or setLastChange stored, with no conversion.
     */
    public String getLastChange() {
        return lastChange;
    }

    public void setLastChange(String lastChange) {
        this.lastChange = lastChange;
    }
}
