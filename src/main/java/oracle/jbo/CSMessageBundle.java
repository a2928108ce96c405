/*
 * Provides the English message table of the oracle.jbo layer as a ListResourceBundle, whose
 * getContents returns one static two-column array of code strings and texts that ResourceBundle
 * turns into a key lookup. The public String constants name some codes, and the table uses those
 * same constants as the keys of their rows, so a constant's value and its row key cannot drift
 * apart. Codes without a constant appear in the table as plain string literals, and lookups must
 * use the five-digit string, never an int. ApplicationModuleCreateException, for example, raises
 * code 25222 against this class with no arguments.
 */
package oracle.jbo;

import java.util.ListResourceBundle;

/**
 * Base (English) message texts of the oracle.jbo layer. It defines the messages, their keys and
 * their argument slots; the locale bundles beside it (CSMessageBundle_de and the others) extend
 * this class and supply only their translated tables. Lookups for a locale without its own bundle
 * fall back to this one.
 * <p>
 * Keys are five-digit message codes such as "25007". The constants below name the codes that the
 * locale bundles refer to: the value of JBO_25007 is "25007", and the value of
 * RuntimeException_29000 is "29000".
 * <p>
 * The texts are MessageFormat patterns when the code is raised with arguments: {0} takes the
 * first argument, {1} the second, and so on. Some messages leave a slot out on purpose (for example
 * 27008 shows only {1} and {2}), and every translation keeps the same slots.
 */
public class CSMessageBundle extends ListResourceBundle
{
  // Names for the message codes that the locale bundles use as keys. Each value is the code itself.
  public static final String JBO_25007 = "25007";
  /**
   * Keys the text for removing an object that is still referenced, with {0} the object and {1}
   * what refers to it, so arguments DeptView and EmpView read "Object DeptView is referenced by
   * EmpView. It cannot be removed." Each constant is a compile-time String constant, so classes
   * using it get its value built in when compiled; changing a value here needs those classes
   * rebuilt too.
   */
  public static final String JBO_25008 = "25008";
  /**
   * Two slots: {0} the type that could not be created and {1} the value that was offered for it.
   */
  public static final String JBO_25009 = "25009";
  /**
   * One slot for the thing whose creation failed validation.
   */
  public static final String JBO_25010 = "25010";
  public static final String JBO_25011 = "25011";
  /**
   * {0} takes the view object and {1} the entity it was expected to have as its primary base.
   */
  public static final String JBO_25012 = "25012";
  public static final String JBO_25013 = "25013";
  /**
   * The single slot takes the primary key; a key passed as the Integer 10 reads "Another user has
   * changed the row with primary key 10.", while 1000 is formatted by MessageFormat with grouping,
   * as 1,000 in an English locale.
   */
  public static final String JBO_25014 = "25014";
  public static final String JBO_25015 = "25015";
  public static final String JBO_25016 = "25016";
  public static final String JBO_25017 = "25017";
  public static final String JBO_25018 = "25018";
  /**
   * Entity row lookup by key: {0} names the collection searched and {1} the key that was not
   * found; 25020 below has the same shape for view rows.
   */
  public static final String JBO_25019 = "25019";
  public static final String JBO_25020 = "25020";
  /**
   * Has one slot, unlike 25009 above, which also shows the offered value.
   */
  public static final String JBO_25021 = "25021";
  /**
   * Three slots in order: the view link, then the source view object, then the destination view
   * object.
   */
  public static final String JBO_25022 = "25022";
  public static final String JBO_25023 = "25023";
  public static final String JBO_25024 = "25024";
  /**
   * In this and the next two codes {0} is always the XML tag; 25026 adds the row in {1}, and 25027
   * adds the attribute in {1} and its index in {2}.
   */
  public static final String JBO_25025 = "25025";
  public static final String JBO_25026 = "25026";
  public static final String JBO_25027 = "25027";
  public static final String JBO_25028 = "25028";
  /**
   * One slot for the name of the data class that could not be found.
   */
  public static final String JBO_25029 = "25029";
  public static final String JBO_25030 = "25030";
  /**
   * {0} takes the view object and {1} what the view row has no entity row for.
   */
  public static final String JBO_25031 = "25031";
  /**
   * The text shows only {1}, the passivation target, so whatever is passed as the first argument
   * is not printed.
   */
  public static final String JBO_25032 = "25032";
  /**
   * The slots appear out of order in the text: arguments 42 and "database" read "Activation of
   * state from database at id 42 failed."
   */
  public static final String JBO_25033 = "25033";
  public static final String JBO_25034 = "25034";
  public static final String JBO_25035 = "25035";
  public static final String JBO_25036 = "25036";
  /**
   * Three slots: the detail row set, the view link, and the master view object, in that order.
   */
  public static final String JBO_25037 = "25037";
  /**
   * Same wording as 25006 without the trailing explanation slot, so only three arguments are used:
   * method, parameter and value.
   */
  public static final String JBO_25038 = "25038";
  /**
   * One slot for the row set iterator that has no current row.
   */
  public static final String JBO_25039 = "25039";
  public static final String JBO_25040 = "25040";
  public static final String JBO_25041 = "25041";
  public static final String JBO_25042 = "25042";
  public static final String JBO_25043 = "25043";
  public static final String JBO_25044 = "25044";
  /**
   * One slot for the row set iterator in which implicit synchronization was detected.
   */
  public static final String JBO_25045 = "25045";
  public static final String JBO_25046 = "25046";
  /**
   * One slot for the application module whose server call was detected.
   */
  public static final String JBO_25047 = "25047";
  /**
   * Pairs with 25063 below: both take the operation name in {0} and concern working set objects,
   * this one for operations never valid on them, that one for an unbound object.
   */
  public static final String JBO_25048 = "25048";
  /**
   * The backslash-escaped quotes produce literal double quotes in the text; MessageFormat treats
   * double quotes as plain characters, so they print as written.
   */
  public static final String JBO_25049 = "25049";
  public static final String JBO_25050 = "25050";
  public static final String JBO_25051 = "25051";
  /**
   * One slot for the view object that lacks key attributes.
   */
  public static final String JBO_25052 = "25052";
  public static final String JBO_25053 = "25053";
  public static final String JBO_25054 = "25054";
  /**
   * Takes the snapshot id in {0}; 25054 above uses the same slot for an id that could not be found
   * at all.
   */
  public static final String JBO_25055 = "25055";
  public static final String JBO_25056 = "25056";
  /**
   * {0} takes the entity name and {1} the key for which the update matched no row.
   */
  public static final String JBO_25057 = "25057";
  /**
   * Extends 25002 with a third slot: definition type {0}, definition name {1}, and {2} the place
   * that was searched.
   */
  public static final String JBO_25058 = "25058";
  /**
   * One slot for the view object that manages rows by key but has an empty key definition.
   */
  public static final String JBO_25059 = "25059";
  public static final String JBO_25060 = "25060";
  /**
   * No slots; the text is fixed for every caller.
   */
  public static final String JBO_25061 = "25061";
  public static final String JBO_25062 = "25062";
  public static final String JBO_25063 = "25063";
  /**
   * Starts the group of application module and connection codes; 25200 and 25201 have no slots and
   * read the same for any arguments.
   */
  public static final String JBO_25200 = "25200";
  public static final String JBO_25201 = "25201";
  /**
   * One slot for the method that is not supported.
   */
  public static final String JBO_25221 = "25221";
  /**
   * ApplicationModuleCreateException raises this code through the literal "25222" with a null
   * argument array; the text has no slots, so the fixed sentence is all it shows, and the
   * underlying exception travels separately as the exception's detail.
   */
  public static final String JBO_25222 = "25222";
  /**
   * No slots; the text is fixed for every caller.
   */
  public static final String JBO_25223 = "25223";
  public static final String JBO_25224 = "25224";
  /**
   * One slot for the application module definition that contains a recursive reference.
   */
  public static final String JBO_25226 = "25226";
  /**
   * One slot that takes the whole master detail chain as a single value.
   */
  public static final String JBO_25227 = "25227";
  /**
   * One slot for the application module that is neither root nor parented; 25302 below has the
   * same shape for component objects.
   */
  public static final String JBO_25301 = "25301";
  public static final String JBO_25302 = "25302";
  /**
   * One slot for the entity cache that still holds changed rows.
   */
  public static final String JBO_25303 = "25303";
  /**
   * Three slots: view object {0}, entity base {1}, and discriminator column {2}; 26028 below keeps
   * the same order for a missing primary key attribute.
   */
  public static final String JBO_26015 = "26015";
  /**
   * No slots; the text is fixed for every caller.
   */
  public static final String JBO_26019 = "26019";
  public static final String JBO_26020 = "26020";
  public static final String JBO_26028 = "26028";
  public static final String JBO_26029 = "26029";
  /**
   * No slots; the text is fixed for every caller.
   */
  public static final String JBO_26030 = "26030";
  /**
   * Four slots: association end {0}, association {1}, entity base {2}, and view object {3}, so the
   * argument array needs at least four entries.
   */
  public static final String JBO_26031 = "26031";
  public static final String JBO_26032 = "26032";
  /**
   * One slot for the application data model name.
   */
  public static final String JBO_26033 = "26033";
  /**
   * One slot for the configuration name; a name such as DeptApplicationLocal, the one DeptClient
   * uses by default, would read "Cannot find the configuration named DeptApplicationLocal."
   */
  public static final String JBO_26034 = "26034";
  /**
   * Starts the three connection pool codes through 26069, all without slots, covering a full pool,
   * a connection from elsewhere, and a timed-out wait.
   */
  public static final String JBO_26067 = "26067";
  public static final String JBO_26068 = "26068";
  public static final String JBO_26069 = "26069";
  /**
   * Starts the three codes for errors after commit, post and rollback; none of them has slots.
   */
  public static final String JBO_26100 = "26100";
  public static final String JBO_26101 = "26101";
  public static final String JBO_26102 = "26102";
  /**
   * Three slots, with {2} the association attribute that cannot be updated and {0} and {1} placed
   * before it in the text.
   */
  public static final String JBO_27001 = "27001";
  public static final String JBO_27002 = "27002";
  public static final String JBO_27003 = "27003";
  /**
   * The text leaves {0} out and shows entity {1} and attribute {2}; 27008 below has the same shape
   * for view objects.
   */
  public static final String JBO_27004 = "27004";
  public static final String JBO_27005 = "27005";
  public static final String JBO_27006 = "27006";
  public static final String JBO_27007 = "27007";
  /**
   * With arguments X, DeptView and Loc the text reads "Attribute set for Loc in view object
   * DeptView failed."; the X is never shown.
   */
  public static final String JBO_27008 = "27008";
  public static final String JBO_27009 = "27009";
  /**
   * Uses {3} for the rejected value, so a caller must pass at least four arguments even though {0}
   * is not shown.
   */
  public static final String JBO_27010 = "27010";
  public static final String JBO_27011 = "27011";
  /**
   * Three slots: {2} the validation method, {1} the row key, and {0} where the row lives.
   */
  public static final String JBO_27012 = "27012";
  /**
   * Refers to {4}, so the argument array needs five entries; with fewer, MessageFormat leaves the
   * text {4} in the message as written.
   */
  public static final String JBO_27013 = "27013";
  /**
   * Shows only {1} and {2}: the owner and the required attribute.
   */
  public static final String JBO_27014 = "27014";
  /**
   * One slot, at the start of the text, for the object that still holds invalid entities.
   */
  public static final String JBO_27015 = "27015";
  public static final String JBO_27016 = "27016";
  public static final String JBO_27017 = "27017";
  public static final String JBO_27018 = "27018";
  public static final String JBO_27019 = "27019";
  public static final String JBO_27020 = "27020";
  /**
   * Three slots: index {0}, the Java type {1}, and the cause {2}; 27022 below has the same shape
   * without CustomDatum.
   */
  public static final String JBO_27021 = "27021";
  public static final String JBO_27022 = "27022";
  /**
   * No slots; the text is fixed for every caller.
   */
  public static final String JBO_27023 = "27023";
  public static final String JBO_27024 = "27024";
  public static final String JBO_27025 = "27025";
  public static final String JBO_27026 = "27026";
  /**
   * Shows {1} the row key and {0} the row type, in that order in the text.
   */
  public static final String JBO_27027 = "27027";
  /**
   * The text is the placeholder {1} alone, so the whole message is the second argument: arguments
   * "x" and "Name is required" read just "Name is required".
   */
  public static final String JBO_27101 = "27101";
  /**
   * No slots; the text is fixed for every caller.
   */
  public static final String JBO_27125 = "27125";
  /**
   * Same shape as 27101: the message is whatever is passed as the second argument.
   */
  public static final String RuntimeException_29000 = "29000";
  public static final String RuntimeException_29001 = "29001";
  /**
   * Two slots: the operation {0} and the platform {1}.
   */
  public static final String RuntimeException_29002 = "29002";
  /**
   * One slot for the object that does not exist; like the other RuntimeException_ names, its value
   * is the bare code and serves as its row key.
   */
  public static final String RuntimeException_29003 = "29003";

  /**
   * Returns the contents of this ResourceBundle.
   * <p>
   * @return the contents of this ResourceBundle.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the shared static table itself, not a copy, so every caller sees the same array.
    return sMessageStrings;
  }

  /**
   * The English table. Each row is a message code and its text. Rows are grouped by range only
   * for reading; nothing relies on their order, but each key must appear once.
   */
  private static final Object[][] sMessageStrings =
    {
      // Names of definition object types
      {"01001", "Application module definition"},
      {"01011", "View definition"},
      {"01012", "View link definition"},
      {"01021", "Entity definition"},
      {"01022", "Entity association definition"},
      {"01031", "Attribute definition"},
      {"01041", "Domain definition"},
      {"01051", "Package definition"},

      // Names of runtime object types
      {"01101", "Application module"},
      {"01111", "View object"},
      {"01112", "View row set"},
      {"01113", "View row set iterator"},
      {"01114", "View row"},
      {"01115", "View link"},
      {"01121", "Entity object"},
      {"01122", "Entity row set"},
      {"01123", "Entity row set iterator"},
      {"01124", "Entity row"},
      {"01125", "Entity association"},
      {"01126", "Entity usage"},
      {"01131", "Attribute"},
      {"01141", "Domain"},
      {"01151", "Package"},
      {"01161", "Validator type"},
      {"01162", "Transaction"},

      // Names of transaction operations
      {"01221", "Insert"},
      {"01222", "Update"},
      {"01223", "Delete"},
      {"01224", "Rollback"},
      {"01225", "Commit"},
      {"01226", "Savepoint"},
      {"01227", "Rollback to savepoint"},
      {"01228", "Release savepoint"},
      {"01229", "Batch mode post"},

      // Descriptions of the validator types and other design time names
      {"01301", "Validates that an attribute value lies between the given minimum and maximum values."},
      {"01302", "Validates that an attribute value matches the given comparison operator."},
      {"01303", "Validates that an attribute value is one of the values in a list."},
      {"01304", "Validates an attribute by calling the given method on the entity that contains it."},
      {"01305", "A sample validator supplied with JBO."},
      {"01306", "Validates that an attribute value fits the precision and scale properties."},
      {"01307", "Validates the mandatory attribute properties for all attributes of an entity."},
      {"01308", "."},
      {"01309", "Data source"},
      {"01310", "Transaction manager"},

      // Resource pool statistics (oracle.jbo.pool.ResourcePoolLogger)
      {"10000", "Number of pooled resource creations"},
      {"10001", "Number of pooled resource removals"},
      {"10002", "Number of resource pool check-outs"},
      {"10003", "Number of resource pool check-ins"},
      {"10004", "Total number of resources in the pool"},
      {"10005", "Maximum number of resources in the pool"},
      {"10006", "Average number of resources in the pool"},
      {"10007", "Total number of available resources in the pool"},
      {"10008", "Average number of available resources in the pool"},
      {"10009", "Average number of unavailable resources in the pool"},
      {"10010", "Number of resources not used for more than {0} minutes"},
      {"10011", "Number of resources used in the last {0} minutes"},
      {"10012", "Resource lifetime statistics"},
      {"10013", "Resource pool usage statistics"},
      {"10014", "Resource statistics"},
      {"10015", "Resource age statistics"},
      {"10016", "Number of failed resource check-outs"},

      // Security
      {"24000", "No JAAS context. Permission information is not available."},
      {"24001", "Role {0} not found."},
      {"24002", "User {0} not found."},
      {"24003", "No permission to set attribute {2} in entity {1}."},

      // General runtime errors
      {"25000", "Unknown SQL type: {0}"},
      {"25001", "Name {1} of object type {0} already exists."},
      {"25002", "Definition {1} of type {0} not found."},
      {"25003", "Object {1} of type {0} not found."},
      {"25004", "Definition name {1} for type {0} is invalid."},
      {"25005", "Object name {1} for type {0} is invalid."},
      {"25006", "Invalid parameter value {2} for {1} passed to method {0}. Explanation: {3}"},
      {JBO_25007, "Cannot reset the validation flag of a default iterator."},
      {JBO_25008, "Object {0} is referenced by {1}. It cannot be removed."},
      {JBO_25009, "Cannot create an object of type {0} with value {1}."},
      {JBO_25010, "Validation error while creating {0}."},
      {JBO_25011, "Row set {0} is forward only."},
      {JBO_25012, "View object {0} does not have entity {1} as its primary base."},
      {JBO_25013, "Too many objects match the primary key {0}."},
      {JBO_25014, "Another user has changed the row with primary key {0}."},
      {JBO_25015, "Attempt to execute a query or access a row from a closed query collection {0}."},
      {JBO_25016, "View object {0} is read only."},
      {JBO_25017, "Error while creating a new entity row for {0}."},
      {JBO_25018, "Error while creating a new view row for {0}."},
      {JBO_25019, "Entity row of key {1} not found in {0}."},
      {JBO_25020, "View row of key {1} not found in {0}."},
      {JBO_25021, "Cannot create an object of type {0}."},
      {JBO_25022, "View link {0} already exists between source view object {1} and destination view object {2}."},
      {JBO_25023, "Error while performing operation {0} on domain value {1} of class {2}."},
      {JBO_25024, "Deprecated method {0} called."},
      {JBO_25025, "Row set with XML tag {0} failed."},
      {JBO_25026, "Row {1} with XML tag {0} failed."},
      {JBO_25027, "Attribute {1} at index {2} with XML tag {0} failed."},
      {JBO_25028, "Error while creating {0}: {1}"},
      {JBO_25029, "Data class (a domain?) {0} not found."},
      {JBO_25030, "Cannot find or invalidate the owning entity."},
      {JBO_25031, "View row of view object {0} has no entity row for {1}."},
      {JBO_25032, "Passivation to {1} failed."},
      {JBO_25033, "Activation of state from {1} at id {0} failed."},
      {JBO_25034, "Row of handle {1} not found in row set {0}."},
      {JBO_25035, "An invalid passivation store was specified for the application module."},
      {JBO_25036, "An invalid object operation was called on type {0} with name {1}."},
      {JBO_25037, "Detail row set {0} has no master row set iterator for view link {1}, master view object {2}."},
      {JBO_25038, "Invalid parameter value {2} for {1} passed to method {0}."},
      {JBO_25039, "No current row in row set iterator {0}."},
      {JBO_25040, "The row should be locked before getting an output stream from an attribute."},
      {JBO_25041, "TypeMapEntries does not know how to convert data from {1} to {0}, opId {2}."},
      {JBO_25042, "Row of transaction post listener handle {0} not found in list."},
      {JBO_25043, "Extra key {0} at index {1} (in the key value array) passed to findByKey for view object {2}."},
      {JBO_25044, "Activating state from an earlier version of the application definition."},
      {JBO_25045, "An attempt to synchronize the iterator implicitly was detected from row set iterator {0}."},
      {JBO_25046, "The requested row is not available in row set iterator {0}."},
      {JBO_25047, "An attempt to call the server was detected for application module {0}."},
      {JBO_25048, "Operation {0} is not valid for a working set object."},
      {JBO_25049, "Entity {0} cannot be set to batch mode because a key attribute is marked as \"Refresh-On-Insert\" or \"Refresh-On-Update\"."},
      {JBO_25050, "Batch mode post operation failed. See the exception details for the list of errors."},
      {JBO_25051, "Row of range index {1} not found in row set iterator {0}."},
      {JBO_25052, "View object {0} without key attributes cannot be activated."},
      {JBO_25053, "Cannot navigate with rows that are not posted in a range paging row set."},
      {JBO_25054, "Cannot find the given stack snapshot id: {0}"},
      {JBO_25055, "Cannot remove a snapshot that is referenced: {0}"},
      {JBO_25056, "Cannot call removeFromCollection() or removeAndRetain() on an entity row: entity name {0}"},
      {JBO_25057, "The update operation on an entity row found no matching row: entity name {0}, key {1}"},
      {JBO_25058, "Definition {1} of type {0} not found in {2}."},
      {JBO_25059, "View object {0} has ManageRowsByKey enabled, but its key definition is empty."},
      {JBO_25060, "Unexpected error while fetching the next row from the JDBC result set for collection {0}."},
      {JBO_25061, "Passivation cannot be enabled for internal view objects and row sets."},
      {JBO_25062, "Cannot find a matching detail view object. Link definition {0}, master row set iterator {1}."},
      {JBO_25063, "Operation {0} cannot be performed because the working set object is not bound."},

      // Application module and connection errors
      {JBO_25200, "The application module is not connected to a database."},
      {JBO_25201, "Already connected to a database."},
      {JBO_25221, "Method {0} is not supported."},
      {JBO_25222, "Cannot create the application module."},
      {JBO_25223, "Cannot create more than one root application module."},
      {JBO_25224, "Cannot disconnect and keep the application module state because database state exists for the current connection."},
      {JBO_25226, "Application module definition {0} contains a recursive application module reference."},
      {JBO_25227, "Recursive view links found. Master detail chain: {0}."},

      // Component and persistence errors
      {JBO_25301, "Application module {0} is not a root application module but has no parent."},
      {JBO_25302, "Component object {0} has no parent."},
      {JBO_25303, "Cannot clear entity cache {0} because it holds changed rows."},
      {"25305", "Unknown file encoding {0}"},
      {"25306", "Cannot persist design time attribute {0} of type {1}."},
      {"25307", "XML file not open."},
      {"25308", "The primary key of an existing entity bean cannot be changed for entity facade {0}."},
      {"25309", "The primary key of an existing entity bean cannot be null for entity facade {0}."},

      // Definition loading, metadata and post errors
      {"26000", "Generic exception while loading customizations."},
      {"26001", "XML file not found for container {0}."},
      {"26002", "Error while parsing XML file \"{0}\"."},
      {"26003", "The attribute indices declared in Java do not match the indices in the definition of entity {0}."},
      {"26004", "Recursive base definition found while setting the base definition of {0} to {1}."},
      {"26005", "FetchMode must be FETCH_AS_NEEDED, FETCH_ALL or FETCH_DEFAULT."},
      {"26006", "FetchSize must be a positive integer."},
      {"26007", "MaxFetchSize must be MAX_FETCH_UNLIMITED, MAX_FETCH_DEFAULT or an integer."},
      {"26008", "Cannot resolve reference to \"{0}\"."},
      {"26009", "Invalid serialized file \"{0}\". The root object is not a JBO object."},
      {"26010", "Invalid entity attribute name \"{1}\" given for view attribute \"{0}\"."},
      {"26011", "No SQLType given for view attribute \"{0}\"."},
      {"26012", "Invalid view link definition \"{0}\". A view link needs two ViewLinkDefEnds."},
      {"26013", "Naming exception while looking up object \"{0}\"."},
      {"26014", "Naming exception while binding object \"{0}\"."},
      {JBO_26015, "View object {0} does not include discriminator column {2} of entity base {1}."},
      {"26016", "Cannot set a user query for view \"{0}\" because it is the destination of a view link."},
      {"26017", "Invalid entity association definition \"{0}\". An entity association must have an attribute."},
      {"26018", "Cannot insert a new row when no attribute is set in entity {0}."},
      {JBO_26019, "Attempt to remove a parent entity without removing all of its child entities."},
      {JBO_26020, "Attempt to insert a row without a matching entity object base."},
      {"26021", "NullPointerException while parsing XML file \"{0}\". Is a DTD file missing?"},
      {"26022", "Cannot find and load the custom class {0}."},
      {"26023", "The custom class {0} cannot be assigned to {1}."},
      {"26024", "Error while creating the InitialContext."},
      {"26025", "Error while getting the system properties."},
      {"26026", "Error while loading properties from the properties file {0}."},
      {"26027", "Cannot find resource. {0}"},
      {JBO_26028, "View object {0} does not include primary key attribute {2} of entity base {1}."},
      {JBO_26029, "Cannot find and load the type map class {0}."},
      {JBO_26030, "Cannot lock the record. Another user holds the lock."},
      {JBO_26031, "Association end {0} of association {1} is not valid for entity base {2} in view object {3}."},
      {JBO_26032, "Operation {0} is not valid for a ViewCriteria or ViewCriteriaRow."},
      {JBO_26033, "Cannot find the application data model named {0}."},
      {JBO_26034, "Cannot find the configuration named {0}."},
      {"26035", "Secondary entity usage {0} is missing parts of its association description."},
      {"26036", "Recursive substitution for {0}."},
      {"26037", "Cannot find a matching entity object from the discriminator columns for view object {0}, entity base {1}, discriminator value {2}."},
      {"26038", "Cannot find the entity usage for entity {1} in view link definition {0}, view link end {2}."},
      {"26040", "Failed to post entity {1} to the database during \"{0}\": SQL statement \"{2}\"."},
      {"26041", "Failed to post data to the database during \"{0}\": SQL statement \"{1}\"."},
      {"26042", "Cannot generate REF and OID on entity {0}."},
      {"26043", "REF and OID are not supported by this SQLBuilder on entity {0}."},
      {"26044", "Error while getting the estimated row count for view object {0}, statement {1}."},
      {"26045", "Cannot generate a primary key based REF on entity {0}."},
      {"26046", "A primary key based REF is not supported by this SQLBuilder on entity {0}."},
      {"26047", "Update operation in LOCK_OPTUPDATE mode is missing the change indicator value: entity {0}, key {1}."},
      {"26048", "Constraint \"{2}\" violated during post operation \"{0}\" using SQL statement \"{1}\"."},

      // JDBC, connection pool and transaction errors
      {"26060", "Error while registering the JDBC driver."},
      {"26061", "Error while opening the JDBC connection."},
      {"26062", "Error while closing the JDBC connection."},
      {"26064", "Error while closing the JDBC statement."},
      {"26065", "Error during commit."},
      {"26066", "Error during rollback."},
      {JBO_26067, "Cannot add the JDBC connection to the connection pool. The connection pool is full."},
      {JBO_26068, "Cannot return the JDBC connection to the connection pool. The connection does not belong to the pool."},
      {JBO_26069, "Client request timed out while waiting for a connection to be returned to the connection pool."},
      {"26070", "Failed to query the column definition from JDBC for view object {0}."},
      {"26080", "Error while selecting entity for {0}."},
      {"26081", "Error while getting the value of attribute {1} in {0}."},
      {JBO_26100, "Error after commit."},
      {JBO_26101, "Error after post."},
      {JBO_26102, "Error after rollback."},

      // Validation, attribute and SQL errors
      {JBO_27001, "Association attribute {2} included in {0} {1} cannot be updated."},
      {JBO_27002, "Entity validation with key {1} failed in entity object {0}."},
      {JBO_27003, "Validation of rows in view object {0} failed."},
      {JBO_27004, "Attribute set for {2} in entity {1} failed."},
      {JBO_27005, "Validation of rows in application module {0} failed."},
      {JBO_27006, "Validation failed because attribute {2} was not found in {0} {1}."},
      {JBO_27007, "Validation of a view row in view object {0} failed."},
      {JBO_27008, "Attribute set for {2} in view object {1} failed."},
      {JBO_27009, "Batch set of attributes in view object {1} failed."},
      {JBO_27010, "Attribute set with value {3} for {2} in {1} has invalid precision or scale."},
      {JBO_27011, "Attribute set with value {3} for {2} in {1} failed."},
      {JBO_27012, "Row validation method {2} failed for the row with key {1} in {0}."},
      {JBO_27013, "Attribute set validation method {4} failed for attribute {2} in {1}."},
      {JBO_27014, "Attribute {2} in {1} is required."},
      {JBO_27015, "{0} still contains invalid entities."},
      {JBO_27016, "Invalid attribute kind for column {0}."},
      {JBO_27017, "The primary key for entity {0} could not be determined."},
      {JBO_27018, "Attribute set with value {3} for {2} in {1} failed because of a type mismatch."},
      {JBO_27019, "Get method for attribute \"{2}\" in {1} could not be resolved."},
      {JBO_27020, "Set method for attribute \"{2}\" in {1} could not be resolved."},
      {JBO_27021, "Cannot load the CustomDatum value at index {0} with a Java object of type {1} because of {2}."},
      {JBO_27022, "Cannot load the value at index {0} with a Java object of type {1} because of {2}."},
      {JBO_27023, "Failed to validate all rows in a transaction."},
      {JBO_27024, "Failed to validate a row with key {1} of type {0}."},
      {JBO_27025, "Failed to validate attribute {2} with value {3}."},
      {JBO_27026, "The set method threw an exception, which is found in the details of this exception."},
      {JBO_27027, "Missing mandatory attributes for a row with key {1} of type {0}."},
      {JBO_27101, "{1}"},
      {"27102", "Attempt to access an inactive view row of persistent id {0}."},
      {"27120", "SQL error while executing the query. Statement: {0}"},
      {"27121", "SQL error while executing the statement. Statement: {0}"},
      {"27122", "SQL error while preparing the statement. Statement: {0}"},
      {"27123", "SQL error while preparing the CALL statement. Statement: {0}"},
      {"27124", "SQL error while creating an empty statement."},
      {JBO_27125, "Cannot find matching type map entries for all columns in a dynamic view object query."},

      // JNDI and global transaction errors
      {"27200", "JNDI failure. Cannot look up {0} at context {1}."},
      {"27201", "Error while suspending the current transaction."},
      {"27202", "Error while resuming the current transaction."},
      {"27203", "Cannot use the default connection for persistence with global transactions."},

      // Persistent collection (spill to database) errors
      {"28000", "PersistManager class {0} not found."},
      {"28001", "Cannot connect to the database."},
      {"28002", "Cannot create the persistence control table {0}."},
      {"28003", "Cannot delete the row in the control table for table {0}."},
      {"28004", "Cannot lock the row in the control table for table {0}."},
      {"28005", "Cannot update the row in the control table for table {0}."},
      {"28006", "Cannot create the persistence table {0}."},
      {"28007", "Cannot commit while working on the persistence table {0}."},
      {"28008", "Cannot create index {0} on table {1} for the persistent collection."},
      {"28009", "Error while getting the current time from the database."},
      {"28010", "Error while getting the next sequence value for {0} from the database."},
      {"28011", "Error while querying for the next id from column {1} of table {0}, collection id {2}."},
      {"28012", "Cannot add key column {0} to table {1}."},
      {"28013", "Cannot create the key information table {0}."},
      {"28020", "Passivation error on collection {0}, collection id {1}, persistent id {2}."},
      {"28021", "Activation error on collection {0}, collection id {1}, persistent id {2}."},
      {"28030", "Cannot insert a row into table {0}, collection id {1}, persistent id {2}."},
      {"28031", "Cannot update a row in table {0}, collection id {1}, persistent id {2}."},
      {"28032", "Cannot delete a row from table {0}, collection id {1}, persistent id {2}."},
      {"28033", "Cannot fetch a row from table {0}, collection id {1}, persistent id {2}."},
      {"28034", "Fetch by id is not supported for collection {0}, collection id {1}. Call enableAccessById()."},
      {"28035", "Persistent id {1} is not valid for collection {0}, collection id {1}. It must be greater than 0."},
      {"28036", "Object of id {2} is already active in its parent {3} in persistent collection {0}, collection id {1}."},
      {"28037", "Object of id {2} not found in its parent {3} in persistent collection {0}, collection id {1}."},
      {"28038", "Cannot delete all rows for the collection of id {1} from table {0}."},
      {"28039", "Root node for collection {0} is not valid, collection id {1}, persistent id {2}."},
      {"28040", "Failed to fetch the ids of rows whose key id is {1} and hash is {2} from table {0}."},
      {"28041", "The update found more than one row or no matching row. Persistence table {0}, collection id {1}, persistent id {2}."},

      // Resource pool errors (oracle.jbo.pool.ResourcePool)
      {"28100", "The resource pool {0} failed to create a pooled resource instance."},
      {"28101", "An application attempted to set a pooled resource that may be in use as available."},
      {"28102", "A request timed out while waiting for a resource to be returned to the resource pool {0}."},
      {"28103", "A pool operation was specified for a pooled resource that does not belong to this resource pool."},

      // Transaction thresholds
      {"28200", "Validation threshold limit reached. Invalid entities are still in the cache."},
      {"28201", "Post threshold limit reached. Some entities still need to be posted."},
      {"28202", "Entities were invalidated in beforeCommit(). They must be validated and posted again."},

      // Runtime exceptions
      {RuntimeException_29000, "{1}"},
      {RuntimeException_29001, "Type mismatch. Expected {0}. Actual {0}"},
      {RuntimeException_29002, "Operation {0} is not supported for the {1} platform."},
      {RuntimeException_29003, "Marshalling error. Object {0} does not exist."},

      // Expression parsing errors
      {"50001", "Incorrectly terminated string at index {0}."},
      {"50002", "Incorrectly terminated identifier at index {0}."},
      {"50003", "Too many right parentheses."},
      {"50004", "Too many left parentheses."},

      // Variant errors
      {"55001", "Attempt to set a {1} value to a {0} value."},
      {"55002", "Invalid variant type: {0}"},
      {"55003", "Invalid variant name: {0}"}
    };
}
