/*
 * Loads definition objects from XML files found through a JNDI context and caches them in one map
 * per application context. initManager must run first: it logs VM properties, reads the
 * compatibility flags, builds the JNDI context, loads the project file, and then sets the
 * lazy-loading and substitution modes from that project or from properties. Lookups go through
 * findDefinitionObject or findContainer. These check the name, follow substitute bindings, and try
 * the cache. On a miss they call loadLazyDefinitionObject, which parses the file with
 * loadDefElement, lets subclass hooks build the object, and registers it with a parent container
 * or the map. The map for the current context, chosen through ContextUtil, is also the lock for
 * all loading, while the single shared parser is locked on itself around each parse.
 */
package oracle.jbo.mom;

import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import oracle.jbo.CSMessageBundle;
import oracle.jbo.InvalidDefNameException;
import oracle.jbo.InvalidOperException;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.NoXMLFileException;
import oracle.jbo.PersistenceException;
import oracle.jbo.common.ContextUtil;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.EventGroup;
import oracle.jbo.common.InstrumentedEvent;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.JboEnvUtil;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.MOMProperties;
import oracle.jbo.common.MetaObjectBase;
import oracle.jbo.common.PropertyMetadata;
import oracle.jbo.common.WeakKeyHashtable;
import oracle.jbo.mom.xml.DTDVersion;
import oracle.jbo.mom.xml.DefElementImpl;
import oracle.jbo.mom.xml.DefXMLParser;
import oracle.jbo.mom.xml.XMLContext;
import oracle.xml.parser.v2.XMLParseException;

/**
 *
 * Master Loading class for the BC4J Framework.
 */
public abstract class DefinitionManager implements MetaObjectBase {

  // application maps of loaded definitions, keyed by the current context
  private WeakKeyHashtable mContextMap = new WeakKeyHashtable();

  /**
   * One parser serves every context of this manager, so each parse holds this object's monitor;
   * the definition and project loaders reset it before releasing that monitor.
   */
  protected DefXMLParser xmlDoc;

  // this is the JNDI context for this DefinitionManager instance.
  protected Context mContext;

  /**
   * Set from the project's hasSubstitutes flag. When true, loadLazyDefinitionObject skips its
   * name-match check and loadBaseXMLElement reads files from the class path instead of from
   * mContext.
   */
  protected boolean mSubstituteStat;

  /**
   * When true, the public lookups reject any name that JboNameUtil.isFullNameValid refuses;
   * setNameCheck changes it and findDefinitionObjectDontCheckName bypasses it.
   */
  protected boolean mbValidateName = true;

  // Compatibility Flags
  private boolean m323Compatible = false;
  private boolean m903Compatible = false;

  /**
   * Project container loaded by initManager; null when no project property is set.
   * initSubExtendsPropForProject reads the substitution flag from it.
   */
  private ContainerDefImpl mProject;
  /**
   * When false, every definition loaded by loadLazyDefinitionObject resolves its references
   * immediately instead of on later demand.
   */
  protected boolean mLazyLoading = true;
  /**
   * Cached reading of the lazy-loading property: -1 means not read or unset, 1 means "true", 0
   * means "false", and -2 means any other text.
   */
  private int mLazyLoadingProp = -1;

  /**
   * If the parser cannot be built, the failure is only logged and xmlDoc stays null, so the later
   * parse calls would have no parser to use.
   */
  protected DefinitionManager() {
    try {
       xmlDoc = new DefXMLParser(this);
    }
    catch(XMLParseException xmlpe) {
      Diagnostic.println( xmlpe.toString() );
    }
  }

  /**
   * Order matters here: loadProjectDefinition looks files up in mContext, so the JNDI context must
   * exist first, and initSubExtendsPropForProject reads mProject, so it must come after the
   * project load.
   */
  protected void initManager() {
    // send out debugging info
    reportVMProperties();
    // set up compatibility flags
    initCompatibilityFlags();
    // now init the context for the framework instance
    initJNDIContext();
    // A project's own lazy-loading setting wins; the property is consulted only when no project
    // was loaded.
    mProject = loadProjectDefinition();
    if (mProject != null)
      mLazyLoading = mProject.isLazyLoading();
    else
      mLazyLoading = getLazyLoadProp();
    // set up substitution mode
    initSubExtendsPropForProject();
  }

  //---------------
  // set name check flag to true or false
  //---------------
  protected void setNameCheck(boolean bCheck) {
    mbValidateName = bCheck;
  }

  //---------------
  // return the document being loaded
  //---------------
  public DefXMLParser getJboXMLDoc() {
    return xmlDoc;
  }

  /**
   * Set the Context to be used by the Framework.
   * @param ctx the Context for the Framework to use.
   */
  public void setContextImpl(Context ctx) {
    // Only an XMLContext is accepted. Any other context is logged and ignored, and the previous
    // mContext stays in place.
    if (ctx instanceof XMLContext) {
      mContext = ctx;
      Diagnostic.println(" New JNDI Context set for BC4J Framework");
    }
    else
      Diagnostic.println(" Error:  Expecting XMLContext.  Got "+ctx.getClass().getName());
  }

  public boolean isLazyLoadingMode() {
    return mLazyLoading;
  }

  protected void setLazyLoadingMode(boolean mode) {
    mLazyLoading = mode;
  }

  //--------------------
  // find a matching ContainerDef based on the full name
  // --------------------
  protected ContainerDefImpl findContainer(String xmlName) {

    // Name validation happens before the lock is taken, so a bad name fails without touching the
    // application map.
    if (mbValidateName && !JboNameUtil.isFullNameValid(xmlName))
      throw new InvalidDefNameException(151,
                                     xmlName);

    // The lock is the current context's application map, the same lock loadLazyDefinitionObject
    // takes, so the check-then-load sequence cannot run twice for one name within a context.
    synchronized (getMapLock()) {
      Object containerObj = findLoadedObject(xmlName);

      if (containerObj == null) {
        // Passing exceptionOnFailure false means no parent is loaded, so a container found this
        // way is stored directly in the application map under its own name.
        containerObj =  loadLazyDefinitionObject(xmlName, null, false, true);
      }

      // return null if the object isn't a container
      return (containerObj instanceof ContainerDefImpl)?
        (ContainerDefImpl)containerObj : null;
    }
  }

  //========
  // here we do lazy loading/resolving of objects.
  //========
  public Object findDefinitionObject(String objectName, int exceptionKey,
                                         Class objectClass, boolean resolve) {
    // Defaults to lazy loading and to checking the name.
    return findDefinitionObject(objectName, exceptionKey, objectClass, resolve, true);
  }

  /**
   * Passes skipNameCheck false, so the name is still checked whenever mbValidateName is set.
   */
  public Object findDefinitionObject(String objectName, int exceptionKey,
                                         Class objectClass, boolean resolve, boolean lazyLoad) {
    // This overload checks the name.
    return findDefinitionObject(objectName, exceptionKey, objectClass, resolve, lazyLoad, false);
  }

  /**
   * Same as the four-argument lookup, but the name check is skipped even when mbValidateName is
   * set.
   */
  public Object findDefinitionObjectDontCheckName(String objectName, int exceptionKey,
                                                  Class objectClass, boolean resolve) {
    return findDefinitionObject(objectName, exceptionKey, objectClass, resolve, true, true);
  }

  // lazyLoad == true means lazy load object
  // skipNameCheck == true means skiping name check
  public Object findDefinitionObject(String objectName, int exceptionKey,
                                     Class objectClass, boolean resolve,
                                     boolean lazyLoad, boolean skipNameCheck) {

    // check for valid name
    if (!skipNameCheck && mbValidateName && !JboNameUtil.isFullNameValid(objectName))
      throw new InvalidDefNameException(exceptionKey, objectName);

    // now try to load it from the xml file, the singleton in mom, or substitutes.
    try {
      // With resolve set, the name is first replaced by the end of its substitute chain, so the
      // cache is searched and the file loaded under the final name. For example, if A is bound to
      // B, a request for A returns B's definition.
      Object retObj = null;
      synchronized(getMapLock()) {
        if (resolve)
          objectName = findSubstituteName(objectName);
        retObj = findLoadedObject(objectName);

        // With lazyLoad false, only already-loaded objects are returned. exceptionOnFailure true
        // makes the loader find or create a parent container for the new object.
        if (lazyLoad && retObj == null)
          retObj = loadLazyDefinitionObject(objectName, null, true, resolve);
      }
      // if it exists and has the requested type give it to the caller
      if (objectClass.isInstance(retObj))
        return retObj;
    }
    catch(NoXMLFileException noXML){
    }
    // Reached when nothing was found, when the object is not of objectClass (isInstance is false
    // for null), or when a NoXMLFileException occurred; each case becomes a NoDefException with
    // the caller's key.
    throw new NoDefException(exceptionKey, objectName);
  }

  //-----
  // look for a substitute
  //-----
  protected String findSubstituteName(String name) {
    // Follows bindings in mContext, taking the first binding of the current name as the next name,
    // until a name has no binding. The start name is not put in visited, so for A→B→A the walk
    // adds B, then A, then meets B again and throws on that repeat.
    try {
      HashMap visited = new HashMap(2);
      NamingEnumeration bindings = null;

      while (true) {
        bindings = mContext.listBindings(name);
        if (!bindings.hasMoreElements())
          break;
        Binding b = (Binding) bindings.nextElement();
        name = (String) b.getObject();
        if (visited.get(name) != null)
          throw new InvalidOperException(CSMessageBundle.class,
            "26036",
            new Object[] { name });
        visited.put(name, name);
      }
    }
    catch(NamingException namE) {
      // Any naming failure during the walk becomes a generic JboException carrying the
      // NamingException as detail.
      if (Diagnostic.isOn()) {
        Diagnostic.println("Error trying to find substitute name for "+name);
        Diagnostic.printStackTrace(namE);
      }

      JboException jboE = new JboException(CSMessageBundle.class,
                                           "26000",
                                           null);
      jboE.addToDetails(namE);
      throw jboE;
    }

    return name;
  }

  //---------
  // used to load non-jbo objects from the xml def file
  //---------
  protected abstract Object loadSpecialObjects(DefElementImpl xmlGen, String objName, String tagName);

  //---------
  // queries an object that is shared until it is resolved
  //---------
  protected abstract Object loadLazyFromSharedObject(String searchKey, ContainerDefImpl parent,
                                                     boolean exceptionOnFailure, boolean resolve);

  //---------
  // you also need to make sure that the object name is the same as the file name.
  //   without a parent the object is stored directly in the application map.
  //---------
  protected Object loadLazyDefinitionObject(String defObjectName, ContainerDefImpl parent,
                                            boolean exceptionOnFailure, boolean resolve) {
    // The whole load runs under the application-map lock. Because it is the same lock the callers
    // already hold, nested loads of parents or referenced objects on the same thread can re-enter
    // it.
    synchronized(getMapLock()) {

      // The event id stays 0 when instrumentation is off. The finally block ends the event on
      // every exit path, including early returns and throws.
      int eventId = 0;
      if (InstrumentedEvent.isActive)
        eventId = InstrumentedEvent.startEvent(EventGroup.METAOBJECT_LOAD,
                                               "Loading meta-object: " + defObjectName);

      // A parent is looked up or created only when the caller gave none and wants failures
      // reported. Otherwise a parentless object goes straight into the application map.
      if ((parent == null) && (exceptionOnFailure))
      {
        parent =  loadParent(defObjectName);
      }

      String objName       = defObjectName;
      // For a name such as a.b.C this is /a/b/C. It is used in messages and handed to loadFromXML.
      String fileName      = "/" + objName.replace('.', '/');

      DefinitionObject defObj = null;
      try {
        DefElementImpl xmlGen = loadDefElement(objName);
        // make sure we haven't been recursively called and the object was created already
        String tagName  = xmlGen.getTagName();

        defObj = (DefinitionObject)findLoadedObject(objName);
        if (defObj != null)
          return defObj;

        // The subclass hook gets the first chance. A non-null result is returned as is, with no
        // name check, registration or finishedLoading call.
        Object newObj = loadSpecialObjects(xmlGen, defObjectName, tagName);
        if (newObj != null)
          return newObj;  // if this is using non-jbo then the call must have gotten it.

        defObj = loadFromXML(fileName, xmlGen, tagName);
        if (defObj != null) {
          // The name written inside the file, qualified by its parent's container part, must equal
          // the requested name. Under the dynamic-objects container the requested name is used
          // directly, and without a parent the bare name from the file is compared.
          String xmlName  = null;
          if (parent != null) {
            if (parent != getDynamicObjectsContainer())
              xmlName = JboNameUtil.getContainerPartOfName(parent.getFullName())
                                      + "." +defObj.getName();
            else
              xmlName = objName;
          }
          else {
            xmlName = defObj.getName();
          }

          // make sure props match
          if (!mSubstituteStat && !(xmlName.equals(objName))) {
            Diagnostic.println(" Object name in xml file " + xmlName +
                          " does not match metaobj name " + objName);
            // we should do an exception to make sure people know
            throw new NoXMLFileException(objName);
          }

          // The full name is always the name that was requested, not the one computed from the
          // file.
          defObj.setFullName(defObjectName);

          // add the metaobject to its container
          if( parent != null )
            parent.addChild(defObj);
          else
            insertDefinition(defObjectName, defObj);

          // resolve only if lazy loading is set to False
          if (!mLazyLoading)
            defObj.resolveReferences();
   
          // finishedLoading runs only after the object has been registered and, in eager mode,
          // resolved.
          defObj.finishedLoading();
        }
      }
      catch (JboException pe) {
        // JboException and its subclasses pass through unchanged, so the specific errors thrown
        // above reach the caller intact.
        throw pe;
      }
      catch(Exception ex) {
        // Any other failure is logged when diagnostics are on and wrapped in a generic
        // JboException with the cause attached.
        if (Diagnostic.isOn()) {
          Diagnostic.println("Error trying to lookup XML File '"+fileName+".xml'");
          Diagnostic.printStackTrace(ex);
        }
        JboException jboExc = new JboException(CSMessageBundle.class,
                                               "26000",
                                               null);
        jboExc.addToDetails(ex);
        throw jboExc;
      }
      finally
      {
        if(InstrumentedEvent.isActive)
          InstrumentedEvent.endEvent(eventId);
      }
      // Returns null when loadFromXML produced nothing; the callers then treat the object as
      // missing.
      return defObj;

    }
  }

  /**
   * Find an xml file for the object name given and return an xml document.
   */
  public DefElementImpl loadDefElement(String objName) {
    // The dotted name is looked up in mContext, which must return an InputStream. A null result
    // becomes NoXMLFileException, and the stream is closed in finally on every path.
    synchronized(getMapLock()) {
      InputStream xmlFileStream = null;
      String fileName       = "/" + objName.replace('.', '/');

      try {
        xmlFileStream = (InputStream) mContext.lookup(objName);

        if (xmlFileStream == null) {
          Diagnostic.println(" No xml file: "+fileName+".xml"+", metaobj = "+objName);
          throw new NoXMLFileException(fileName);
        }

        DefElementImpl rootElement;
        synchronized (xmlDoc) {
          xmlDoc.parse(xmlFileStream);
          Diagnostic.println(" Loading from "+fileName+".xml file ");

          rootElement = (DefElementImpl)xmlDoc.getDocument().getDocumentElement();
          // xmlDoc is one parser shared by the whole manager, so it is reset after each parse. Calls
          // are serialized on the parser itself, since locks for different contexts share this
          // parser.
          xmlDoc.reset();  //reset the parser so the component can be reused.
        }
        // The returned root element remains usable after the parser has been reset.
        return rootElement;
      }
      catch(XMLParseException xmlpe) {
        if (Diagnostic.isOn()) {
          Diagnostic.println("Error Parsing XML File '"+fileName+".xml'");
          Diagnostic.println(xmlpe.toString());
          Diagnostic.printStackTrace(xmlpe);
        }

        // Parse errors and naming errors map to different PersistenceException codes. Both include
        // the file name and attach the original exception.
        PersistenceException pe = new PersistenceException("26002",
                                                        (new String[] {fileName}));
        pe.addToDetails(xmlpe);
        throw pe;
      }
      catch(NamingException nme) {
        if (Diagnostic.isOn()) {
          Diagnostic.println("Error trying to lookup XML File '"+fileName+".xml'");
          Diagnostic.printStackTrace(nme);
        }

        PersistenceException pe = new PersistenceException("26013",
                                                        (new String[] {fileName+".xml"}));
        pe.addToDetails(nme);
        throw pe;
      }
      catch (JboException pe) {
        throw pe;
      }
      catch(Exception ex) {
        if (Diagnostic.isOn()) {
          Diagnostic.println("Error trying to lookup XML File '"+fileName+".xml'");
          Diagnostic.printStackTrace(ex);
        }
        JboException jboExc = new JboException(CSMessageBundle.class,
                                               "26000",
                                               null);
        jboExc.addToDetails(ex);
        throw jboExc;
      }
      finally {
        if (xmlFileStream != null)
          closeStream(xmlFileStream);
      }
    }
  }

  /**
   * load a definition object from a defElement based on the tagName.
   */
  protected abstract DefinitionObject loadFromXML(String fileName, DefElementImpl xmlGen,
                                                  String tagName);


  private ContainerDefImpl loadParent(String objName) {

    // The parent's name is its container name followed by that name's last part. With container
    // part p.q and last part q, the parent is looked up as p.q.q.
    String parentName = JboNameUtil.getContainerPartOfName(objName);

    // A name with no container part belongs to the shared dynamic-objects container.
    if (parentName == null) {
      // no parent specified then use the dynamic objects container
      return getDynamicObjectsContainer();
    }
    String lastPart = JboNameUtil.getLastPartOfName(parentName);
    parentName = parentName + "."+lastPart;

    Object parentObj;
    try {
      synchronized (getMapLock()) {
        parentObj  = findLoadedObject(parentName);
        // A cached entry under the parent's name that is not a container is treated as absent, and
        // the parent's file is loaded.
        if ((parentObj == null) || !(parentObj instanceof ContainerDefImpl))  {
          parentObj = loadLazyDefinitionObject(parentName, null, false, true);
        }
      }
    }
    catch (NoXMLFileException ex) {
      if (Diagnostic.isOn()) {
        Diagnostic.println("Cannot Load parent Package : "+parentName);
        Diagnostic.println("Business Object Browsing may be unavailable");
      }
      parentObj = getDynamicObjectsContainer();
    }
    return (ContainerDefImpl)parentObj;
  }

  //--------
  // get top level container
  //--------
  protected ContainerDefImpl getDynamicObjectsContainer() {
    // if  dynamic container is not found then add a new one
    synchronized (getMapLock()) {
      // Created on first use under a fixed key. Its name and full name both equal that key, so
      // later lookups find the same instance.
      ContainerDefImpl dynamicContainer = (ContainerDefImpl) findLoadedObject("JBODynamicObjectsPackage");
      if (dynamicContainer == null) {
        dynamicContainer = createContainerDefObject(false);
        dynamicContainer.setName("JBODynamicObjectsPackage");
        dynamicContainer.setFullName("JBODynamicObjectsPackage");
        insertDefinition("JBODynamicObjectsPackage", dynamicContainer);
      }
      return dynamicContainer;
    }
  }

  //--------
  // extension of the project definition file
  //--------
  protected abstract String getProjectFileExtension();

  /**
   * Subclass factory; true requests the project container, false a plain package container.
   */
  protected abstract ContainerDefImpl createContainerDefObject(boolean isProject);

  /**
   * parsePhase is true until the parse returns, so a NullPointerException during parsing is
   * reported as a parse problem, and any later failure as a generic one.
   */
  protected ContainerDefImpl loadProjectDefinition(InputStream fileStream,
                                                        String fileName) {

    synchronized(getMapLock()) {
      boolean parsePhase = true;

      try {
        DefElementImpl xmlGen;
        synchronized (xmlDoc) {
          xmlDoc.parse(fileStream);
          // Cleared only after parse returns, so any failure before this point counts as a parse
          // failure.
          parsePhase = false;
          Diagnostic.println(" Loading from " + fileName + " file ");

          xmlGen =
            (DefElementImpl)xmlDoc.getDocument().getDocumentElement();

          xmlDoc.reset();  //reset the parser so the component can be reused.
        }

        //load project rootnode
        String tagName = xmlGen.getTagName();
        // check if current file is a proper xml .jpr file
        if (!tagName.equalsIgnoreCase("JboProject")) {
          Diagnostic.println("Project definition file-" + fileName +
                        " has invalid tag " + tagName + ", expecting " +
                        "JboProject");
          // The root element must be JboProject, compared without regard to case; any other tag
          // rejects the file.
          throw new NoXMLFileException(fileName);
        }

        // The project is filled from the file before substitutes are bound. A failed bind
        // therefore surfaces through the catch blocks, and the project is not cached.
        ContainerDefImpl proj = createContainerDefObject(true);
        proj.loadFromXMLFile(xmlGen);

        // load Substitutes map
        if (loadSubstitutes(xmlGen))
          proj.setHasSubstitutes(true);

        // add name as a full name
        proj.setIsProject(true);


        // Cached under the file name including its extension, which is the key
        // loadProjectDefinition(String) checks to skip reloading.
        insertDefinition(fileName, proj);

        return proj;
      }
      catch(XMLParseException exc) {
        if (Diagnostic.isOn()) {
          Diagnostic.println("Error Parsing XML File-"+fileName);
          Diagnostic.println( exc.getMessage() );
          Diagnostic.printStackTrace(exc);
        }


        PersistenceException pe = new PersistenceException("26002",
                                                (new String[] {fileName}));
        pe.addToDetails(exc);
        throw pe;
      }
      catch (JboException pe) {
        throw pe;
      }
      catch(Exception ex) {
        // A NullPointerException thrown by the parser is reported with its own code; the message
        // assumes a missing DTD.
        if ( parsePhase &&
             (ex instanceof NullPointerException) ) {  //parser Exception
          if(Diagnostic.isOn()) {
            Diagnostic.println("Error while parsing XML File '"+fileName+"', Missing DTD?");
            Diagnostic.printStackTrace(ex);
          }
          PersistenceException pe = new PersistenceException("26021",
                                                             (new String[] { fileName }));
          pe.addToDetails(ex);
          throw pe;
        }
        else { // other non parsing exception
          if (Diagnostic.isOn()) {
            Diagnostic.println("Unexpected exception while processing XML File-"+fileName);
            Diagnostic.printStackTrace(ex);
          }
          JboException jboExc = new JboException(CSMessageBundle.class,
                                                 "26000",
                                                 null);
          jboExc.addToDetails(ex);
          throw jboExc;
        }
      }
    }
  }

  /**
   * Same steps and error mapping as the stream overload; only the parser input is a Reader.
   */
  protected ContainerDefImpl loadProjectDefinition(Reader fileReader, String fileName) {
    synchronized(getMapLock()) {
      boolean parsePhase = true;

      try {
        DefElementImpl xmlGen;
        synchronized (xmlDoc) {
          xmlDoc.parse(fileReader);
          parsePhase = false;

          Diagnostic.println(" Loading from "+fileName+" file ");

          xmlGen = (DefElementImpl)xmlDoc.getDocument().getDocumentElement();
          xmlDoc.reset();  //reset the parser so the component can be reused.
        }

        //load project rootnode
        String tagName = xmlGen.getTagName();
        // check if current file is a proper xml .jpr file
        if (!tagName .equalsIgnoreCase ("JboProject")) {
          Diagnostic.println("Project definition file-"+fileName+" has invalid tag "+ tagName +
              ", expecting " + "JboProject" );
          throw new NoXMLFileException(fileName);
        }

        ContainerDefImpl proj = createContainerDefObject(true);
        proj.loadFromXMLFile(xmlGen);
        // load Substitutes map
        if (loadSubstitutes(xmlGen)) {
          proj.setHasSubstitutes(true);
        }
        // add name as a full name
        proj.setIsProject(true);

        insertDefinition(fileName, proj);
        return proj;
      }
      catch(XMLParseException exc) {
        if (Diagnostic.isOn()) {
          Diagnostic.println("Error Parsing XML File-"+fileName);
          Diagnostic.println( exc.getMessage() );
          Diagnostic.printStackTrace(exc);
        }

        PersistenceException pe = new PersistenceException("26002",
                                                           (new String[] {fileName}));
        pe.addToDetails(exc);
        throw pe;
      }
      catch (JboException pe) {
        throw pe;
      }
      catch(Exception ex) {
        if ( parsePhase &&
             (ex instanceof NullPointerException) ) {  //parser Exception
          if(Diagnostic.isOn()) {
            Diagnostic.println("Error while parsing XML File '"+fileName+"', Missing DTD?");
            Diagnostic.printStackTrace(ex);
          }

          PersistenceException pe = new PersistenceException("26021",
                                                             (new String[] { fileName }));
          pe.addToDetails(ex);
          throw pe;
        }
        else { // other non parsing exception
          if (Diagnostic.isOn()) {
            Diagnostic.println("Unexpected exception while processing XML File-"+fileName);
            Diagnostic.printStackTrace(ex);
          }

          JboException jboExc = new JboException(CSMessageBundle.class,
                                                 "26000",
                                                 null);
          jboExc.addToDetails(ex);
          throw jboExc;
        }
      }
    }
  }

  // Loads the Project and Initializes the Substitutes property based on the
  // project file in default package.
  //   returns the project that was loaded
  public ContainerDefImpl loadProjectDefinition(String jprFileName) {

    // check for valid name
    if (mbValidateName && !JboNameUtil.isFullNameValid(jprFileName))
      throw new InvalidDefNameException(151,
                                     jprFileName);

    // The extension comes from the subclass, so a name such as MyProj becomes MyProj plus that
    // extension. This full string is both the JNDI key and the cache key.
    jprFileName = jprFileName + getProjectFileExtension();

    // check for duplicate loading of project file.
    synchronized(getMapLock()) {
      // A project already in the application map is returned without reading the file again.
      Object definitionObj =  findLoadedObject(jprFileName);

      if (definitionObj == null) {
        InputStream fileStream = null;

        try {
          // The context must return an InputStream for the file name. A null result throws
          // NoXMLFileException, and the stream is closed in finally.
          fileStream = (InputStream) mContext.lookup(jprFileName);

          if (fileStream == null) {
            Diagnostic.println(" No jpx file: "+jprFileName);
            throw new NoXMLFileException(jprFileName);
          }
          definitionObj = loadProjectDefinition(fileStream, jprFileName);
        }
        catch (NameAlreadyBoundException nmex) {
          if (Diagnostic.isOn()) {
            Diagnostic.println("Error trying to load substitutes from XML File '"+jprFileName);
            Diagnostic.printStackTrace(nmex);
          }
          PersistenceException pers = new PersistenceException("26014",
                                                             (new String[] {jprFileName}));
          pers.addToDetails(nmex);
          // substitute list is loaded based on more than one file, so we
          // might want to make this a warning to inform user about bad file and which it is
        }
        catch(NamingException nme) {
          if (Diagnostic.isOn()) {
            Diagnostic.println("Error trying to look up XML File-"+jprFileName);
            Diagnostic.printStackTrace(nme);
          }
          // Other naming failures become a PersistenceException that names the project file.
          PersistenceException pe = new PersistenceException("26013",
                                                          (new String[] {jprFileName}));
          pe.addToDetails(nme);
          throw pe;
        }
        finally {
          if (fileStream!= null)
            closeStream(fileStream);
        }
      }
      // Returns null when the cached entry under this name is not a container.
      return  (definitionObj instanceof ContainerDefImpl)?
        (ContainerDefImpl)definitionObj : null;
    }
  }

  /**
   * Loads the project named by the JBO_PROJECT property.
   *
   */
  public ContainerDefImpl loadProjectDefinition() {
    // When the property is judged empty by isEmptyString, no project is loaded and null is
    // returned. initManager then falls back to the lazy-loading property.
    String projFull = PropertyMetadata.JBO_PROJECT.getProperty();

    ContainerDefImpl project = null;
    if (!JboEnvUtil.isEmptyString(projFull))
      project = loadProjectDefinition(projFull);
    return project;
  }

  //-----
  // this method is used to initialize substitutes right after loadProjectDefinition() is called.
  //-----
  protected void initSubExtendsPropForProject() {
    // the project tells whether there are substitutes.
    ContainerDefImpl proj = null;

    // The loaded project is preferred. Without one, the trimmed GLOBAL_SUBSTITUTION property names
    // a project that is loaded only so its substitutes are bound. If neither applies,
    // mSubstituteStat keeps its current value.
    if(mProject != null)
      proj = mProject;
    else {
      String projFull = PropertyMetadata.GLOBAL_SUBSTITUTION.getProperty();
      if (!JboEnvUtil.isEmptyString(projFull))
        proj =  loadProjectDefinition(projFull.trim());
    }
    if(proj != null)
      mSubstituteStat = proj.hasSubstitutes();
  }

  /**
   * Whether the 323 compatibility flag is set.
   */
  public boolean is323Compatible() {
    return m323Compatible;
  }

  /**
   * Whether the 903 compatibility flag is set.
   */
  public boolean is903Compatible() {
    return m903Compatible;
  }

  //---------
  // read the compatibility flags
  //---------
  private void  initCompatibilityFlags() {
    m323Compatible = initCompatibilityFlag(PropertyMetadata.JBO_323_COMPATIBLE);
    m903Compatible = initCompatibilityFlag(PropertyMetadata.JBO_903_COMPATIBLE);
  }

  private boolean initCompatibilityFlag(PropertyMetadata propName) {
    // Only the exact, untrimmed text "true" sets the flag. For example, "TRUE" or " true" gives
    // false, and so does an unset property.
    String flag = propName.getProperty();
    boolean val = false;
    if(flag != null)
      val = flag.equals("true");

    if (Diagnostic.isOn())
      Diagnostic.println(propName + " Flag: " + val + ", str: " + flag);
    return val;
  }

  /**
   * Property values are trimmed, and unset ones fall back to each property's pDefault. Any failure
   * is thrown as a PersistenceException, which aborts initManager.
   */
  private void initJNDIContext() {
    try {
      String contextFactory =
        PropertyMetadata.MOM_CONTEXT_FACTORY.getProperty();
      if(contextFactory != null)
        contextFactory = contextFactory.trim();
      else
        contextFactory = PropertyMetadata.MOM_CONTEXT_FACTORY.pDefault;

      String initialContext =
        PropertyMetadata.MOM_INITIAL_CONTEXT.getProperty();
      if(initialContext != null)
        initialContext = initialContext.trim();
      else
        initialContext = PropertyMetadata.MOM_INITIAL_CONTEXT.pDefault;

      Hashtable environment = new Hashtable(5);
      // The environment is keyed by the properties' pName values and passed to
      // createInitialContext.
      environment.put(PropertyMetadata.INITIAL_CONTEXT_FACTORY.pName,contextFactory);
      environment.put(PropertyMetadata.MOM_INITIAL_CONTEXT.pName,initialContext);
      mContext = createInitialContext(environment);
    }
    catch(Exception ex) {
      PersistenceException pex = new PersistenceException("26024",
                                                          null);
      pex.addToDetails(ex);
      if (Diagnostic.isOn()) {
        Diagnostic.println("DefinitionManager: Error Creating Initial Context ");
        Diagnostic.println("Exception class is "+pex.getClass().getName());
        Diagnostic.printStackTrace(pex);
      }
      throw pex;
    }
  }

  public boolean getLazyLoadProp() {
    // The property is read only while the cache is -1, so an unset property is read again on every
    // call.
    if(mLazyLoadingProp == -1) {
      String lazyProp = PropertyMetadata.IS_LAZY_LOADING_TRUE.getProperty();
      if(lazyProp != null) {
        lazyProp = lazyProp.trim();
        if(lazyProp.equals("true"))
          mLazyLoadingProp = 1;
        else if(lazyProp.equals("false"))
          mLazyLoadingProp = 0;
        else
          mLazyLoadingProp = -2;
      }
    }
    // The result is true unless the trimmed property was exactly "false". For example, " false "
    // gives false, while "no" caches -2 and gives true.
    if(mLazyLoadingProp == 0)
      return false;
    else
      return true;
  }

  // to be able to set a specific instance context.
  public void loadContext(String contextFac, String initCtx) {
    // Unlike initJNDIContext, values are not trimmed and failures are only logged. If creation
    // fails, mContext keeps its previous value.
    try {
      if(contextFac == null)
        contextFac = PropertyMetadata.MOM_CONTEXT_FACTORY.pDefault;

      if (initCtx == null)
        initCtx = PropertyMetadata.MOM_INITIAL_CONTEXT.pDefault;

      Hashtable environment = new Hashtable(10);

      environment.put(PropertyMetadata.INITIAL_CONTEXT_FACTORY.pName, contextFac);
      environment.put(PropertyMetadata.MOM_INITIAL_CONTEXT.pName, initCtx);
      mContext = createInitialContext(environment);

      if (mContext != null)
        Diagnostic.println("DefinitionManager: Created Initial Context '"+mContext+"'");
    }
    catch (Exception ne) {
      if (Diagnostic.isOn()) {
        Diagnostic.println( "Error Loading Initial Context" );
        Diagnostic.printStackTrace( ne );
      }
    }
  }

  public Context getContext() {
    return mContext;
  }

  public Properties getMOMProperties() {
     return MOMProperties.getProperties();
  }

  /**
   * For the global substitution loading
   */

  private boolean loadSubstitutes(DefElementImpl xmlGen) throws Exception {

    boolean substitutes = false;

    // Reads Substitute entries under Substitutes as OldName to NewName pairs.
    HashMap substMap = xmlGen.loadTableMap("Substitutes", "Substitute",
                                           "OldName", "NewName");


    if ( (substMap != null) && (substMap.size() > 0) ) {
      String source;
      Iterator it = substMap.keySet().iterator();
      while (it.hasNext()) {
        source = (String)it.next();
        // Binding the old name to the new one in mContext creates the chain that
        // findSubstituteName follows. A bind failure propagates to the project loader's catch
        // blocks.
        mContext.bind(source, substMap.get(source));
        substitutes = true;
      }
    }

    // True only if at least one substitute was bound; an empty or missing table gives false.
    return substitutes;
  }

  /**
   * Gets the unmerged Def element from the XML file.
   */
  public DefElementImpl loadBaseXMLElement(String objName) {
    InputStream xmlFileStream = null;
    synchronized(getMapLock()) {
      try {
        // Without substitutes, the file comes from mContext as in loadDefElement. With
        // substitutes, it is read from the class path under the object's own name.
        if(!mSubstituteStat) {
          xmlFileStream = (InputStream) mContext.lookup(objName);
          if(xmlFileStream == null)
            Diagnostic.println(" No xml file: "+objName);
        }
        else {
          // For a.b.C this gives /a/b/C.xml.
          String fqn = "/"+objName.replace('.', '/')+".xml";
          xmlFileStream = JBOClass.getResourceAsStream(fqn);
          if (xmlFileStream == null)
            Diagnostic.println(" No xml file: "+fqn);
        }
        // Both branches end here, so a missing file always throws NoXMLFileException.
        if (xmlFileStream == null)
          throw new NoXMLFileException(objName);

        DefElementImpl rootElement = null;

        // parse buffer.
        synchronized (xmlDoc) {
          xmlDoc.parse(xmlFileStream);
          rootElement = (DefElementImpl)xmlDoc.getDocument().getDocumentElement();
        }
        return rootElement;
      }
      catch(XMLParseException xmlpe) {
        if (Diagnostic.isOn()) {
          Diagnostic.println("Error Parsing XML File '"+objName+".xml'");
          Diagnostic.println(xmlpe.toString());
          Diagnostic.printStackTrace(xmlpe);
        }
        PersistenceException pe = new PersistenceException("26002",
                                                   (new String[] {objName}));
        pe.addToDetails(xmlpe);
        throw pe;
      }

      catch (JboException pe) {
        throw pe;
      }
      catch(Exception ex) {
        if (Diagnostic.isOn()) {
          Diagnostic.println("Error trying to lookup XML File '"+objName+".xml'");
          Diagnostic.printStackTrace(ex);
        }
        JboException jboExc = new JboException(CSMessageBundle.class,
                                               "26000",
                                               null);
        jboExc.addToDetails(ex);
        throw jboExc;
      }
      finally {
        if (xmlFileStream != null)
          closeStream(xmlFileStream);
      }
    }
  }

  /**
   * A failure to close is only logged, so it never replaces the exception or result of the
   * caller's load.
   */
  protected void closeStream(InputStream is) {
    try {
      is.close();

    } catch (IOException e) {
      if (Diagnostic.isOn()) {
        Diagnostic.println("Warning! Ignoring inputstream close exception.");
        Diagnostic.println(e.getMessage());
      }
    }
  }

  URL createURL(String filen) {
    URL url = null;
    try {
       url = new URL(filen);
    } catch (MalformedURLException eu) {
      File file = new File(filen);
      try {
        String absFileName = file.getAbsolutePath();
        String sep = System.getProperty("file.separator");
        if (sep.length() == 1) {
          char sepchar = sep.charAt(0);
          if (sepchar != '/')
            absFileName = absFileName.replace(sepchar,'/');
          if (absFileName.charAt(0) != '/')
            absFileName = '/' + absFileName;
        }
        String fileURL = "file://" + absFileName;
        url = new URL(fileURL);
      }
      catch (MalformedURLException me) {
        System.out.println("Cannot create url for: " + filen);
        System.exit(0);
      }
    }
    return url;
  }

  private Context createInitialContext(Hashtable environment)
    throws NamingException {
    // Inside JServer the context comes from a helper class loaded by reflection, so that class is
    // needed only there. Elsewhere a standard InitialContext is built from the same environment.
    if (JboEnvUtil.inJServer()) {
      try {
        return (Context) JBOClass.forName("oracle.jbo.server.xml.aurora.AuroraJNDIContextHelper").
          getMethod("createContext", new Class[]{Hashtable.class}).
          invoke(null, new Object[]{ environment });
      }
      catch (InvocationTargetException invocationTargetException) {
        // The helper's own exception is unwrapped. A NamingException is rethrown as is, and
        // anything else is wrapped with its root cause so callers see only NamingException.
        Throwable t = invocationTargetException.getTargetException();
        NamingException e;
        if (t instanceof NamingException) {
          e = (NamingException) t;
        }
        else {
          e = new NamingException(t.getMessage());
          e.setRootCause(t);
        }
        throw e;
      }
      catch (Exception exception) {
        // Reflection failures, such as a missing class or method, also surface as NamingException
        // with the cause attached.
        NamingException e = new NamingException(exception.getMessage());
        e.setRootCause(exception);
        throw e;
      }
    }
    return new InitialContext(environment);
  }

  public void reportVMProperties() {
    // Get some VM specific system properties
    String vmVendor        = "unknown";
    String vmVersion       = "unknown";
    String vmName          = "unknown";
    String operatingSystem = "unknown";
    String osVersion       = "unknown";
    String userName        = "unknown";
    try {
      String javaVersion = System.getProperty("java.version");
      // Any failure reading properties leaves the values not yet read as "unknown". For example, a
      // version string shorter than three characters, such as "17", makes substring throw, so all
      // six values print as "unknown".
      if (javaVersion.substring(0, 3).equals("1.1")) {
        // 1.1 VMs have no java.vm.* properties
        vmVersion  = System.getProperty("java.version");
        vmVendor   = System.getProperty("java.vendor");
        vmName     = vmVendor;
      } else {
        vmVersion  = System.getProperty("java.vm.version");
        vmVendor   = System.getProperty("java.vm.vendor");
        vmName     = System.getProperty("java.vm.name");
      }
      operatingSystem = System.getProperty("os.name");
      osVersion       = System.getProperty("os.version");
      userName        = System.getProperty("user.name");
    } catch (Exception e) {
      Diagnostic.println("WARNING: ReportVMproperties had problems accessing SystemProperties");
    }
    Diagnostic.println("JavaVMVersion: "        + vmVersion);
    Diagnostic.println("JavaVMVendor: "         + vmVendor);
    Diagnostic.println("JavaVMName: "           + vmName);
    Diagnostic.println("OperatingSystemName: "  + operatingSystem);
    Diagnostic.println("OperatingSystemVersion: " + osVersion);
    Diagnostic.println("OperatingSystemUsername: " + userName);
  }

  public abstract String[] getXMLVersionArray();

  protected String getLatestDTDVersion() {
    // The latest DTD version is worked out by DTDVersion from this manager.
    return DTDVersion.getLatestXMLVersion(this);
  }

  ///////
  // print the loaded definitions of the current application.
  //////
  public void dumpMOM()
  {
    // Passing false means this call never creates a map; for a context with nothing loaded it
    // prints nothing.
    Map map = getCurrentApplicationMap(false);
    if (map != null)
    {
      int i=0;
      Iterator seq = map.keySet().iterator();
      while (seq.hasNext())
      {
        Object name = seq.next();
        Object obj = map.get(name);
        Diagnostic.println("MOM Entry "+i+": "+name+" = "+obj);
        i++;
      }
    }
  }

  //-------
  // when creating new mom stuff
  //-------
  protected void insertDefinition(String name,  Object obj) {
    // Creates the current context's map on demand and replaces any entry already stored under the
    // same name.
    Map  applicationMap = getCurrentApplicationMap(true);
    applicationMap.put(name,  obj);
  }

  //--------
  // remove a definition from the current application map.
  //--------
  protected Object removeDefinition(String name) {
    Object obj    = null;
    // Passing false avoids creating a map just to remove from it; returns null when there is no
    // map or no entry.
    Map  applicationMap =  getCurrentApplicationMap(false);
    if (applicationMap != null)
      obj = applicationMap.remove(name);
    return obj;
  }

  public Object findLoadedObject(String name) {
    Object obj    = null;
    // Does not create a map. A context that has loaded nothing always gets null.
    Map  applicationMap =  getCurrentApplicationMap(false);
    if (applicationMap != null)
       obj = applicationMap.get(name);
    return obj;
  }

  /**
   * The lock is the map object itself, so loads in different contexts lock different maps and can
   * run at the same time.
   */
  public Object getMapLock() {
    // getCurrentApplicationMap(true) ensures that ApplicationMap does not return null.
    return getCurrentApplicationMap(true);
  }

  protected Map getCurrentApplicationMap(boolean create) {
    // Get the application map for the current application.
    Object obj = ContextUtil.getInstance().findCurrentContext();
    Map applicationMap = null;
    // Holding mContextMap's lock makes get-or-create atomic, so two threads in one context always
    // receive the same map.
    synchronized (mContextMap) {
      applicationMap =
        (Map) mContextMap.get(obj);

      if ((applicationMap == null) && (create)) {

        // The synchronized wrapper makes single get and put calls consistent even when the caller
        // does not hold the map lock.
        applicationMap = Collections.synchronizedMap(new HashMap());
        mContextMap.put(obj, applicationMap);

        if (Diagnostic.isOn()) {
        }
      }
    }
    return applicationMap;
  }

  /**
   * Same as the lock object: the current context's map, created if absent.
   */
  protected Map getDefinitionObjectsMap() {
    return getCurrentApplicationMap(true);
  }
}
