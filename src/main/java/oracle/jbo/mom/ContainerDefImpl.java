package oracle.jbo.mom;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;

import oracle.jbo.JboException;
import oracle.jbo.NoXMLFileException;
import oracle.jbo.PersistenceException;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JBOClass;
import oracle.jbo.mom.xml.DefElementImpl;
import oracle.jbo.mom.xml.DefXMLParser;

/**
     This Object represents the Container definition object.
     The Container Def Object holds one or more 'containees'. For each containee type
   we keep track of the fully qualified names of the containees of that type.
     Unless lazy-loading is on, the Definition Manager loads the containees when the
   container is loaded; otherwise they are loaded on demand.
     This Common Definition Framework requires all user-defined types extend the
   <code>DefinitionObject</code> base class.
**/

public abstract class ContainerDefImpl extends DefinitionObject
{
  protected boolean              mXMLLoaded       = false;  // has the XML been loaded and parsed
  protected boolean              mHasJava         = true; // whether java files exist for this container

// for delayed dereferencing of non-containees
  protected static ArrayList   mUnresolvedObjects = null; // a delayed reference list of Definition Objects
  protected HashMap            mContainees        = new HashMap(20); // A map of ArrayLists for each Containee type, holding fully qualified Container names

  protected String               mXMLFileName;          // the name of the XML file to load
  protected String               mXMLSectionName;       // the section name in the XML definition file (Jboxxx) this DefObj is defined

  protected String               mJavaPackageName;      // the Java Package under which all files belonging to this container will go
  protected boolean              mChildPackage;         // TRUE if this package is a child
  protected boolean              mIsProject;            // TRUE if the container is an entire project
  protected boolean              mHasSubstitutes;       // TRUE if the container has one or more substitutes
  protected boolean              mLazyLoading = true;   // true lazy loading is enabled

  protected DefinitionManager    mDefMgr;               // a back pointer to the Definition Manager


  private ContainerDefImpl() { // ensure no one uses this constructor
  }

/**
 * Creates the ContainerDefImpl Object instance
 * @param defMgr -- a reference to the DefinitionManager
 */
  protected ContainerDefImpl(DefinitionManager defMgr)
  {
    mDefMgr = defMgr;
  }


/**
 * will return an ArrayList containing all sub container names if includeChildren is TRUE
 * @param -- if TRUE a recursive search down the container hierarchy will be performed
 * @return -- a ArrayList that contains all the names (as 'Strings') of the
 * containee Containers of this Container Definition object being recursed, if applicable.
 */
  protected abstract ArrayList getContainerDefNames(boolean includeChildren);

/**
 * determine whether this container is an Entire ADF Project
 * @return -- boolean if mIsProject is TRUE
 */
  public boolean isProject()
  {
    return mIsProject;
  }

/**
 * set whether this container is an Entire ADF Project
 * @param -- <code>boolean</code> isProject is TRUE if this container is an Entire Project
 */
  protected void setIsProject(boolean isProject)
  {
    mIsProject = isProject;
  }

/**
 * determine whether this project has substitutes
 * @return -- boolean if mHasSubstitutes is TRUE
 */
  public boolean hasSubstitutes()
  {
    return mHasSubstitutes;
  }

/**
 * set whether this container has one or more substitutes
 * @param -- <code>boolean</code> hasSubstitutes is TRUE if this container has one or more substitutes
 */
  protected void setHasSubstitutes(boolean hasSubstitutes)
  {
    mHasSubstitutes = hasSubstitutes;
  }

  /**
   * Returns true if this container is lazy loading enabled
   */
  public boolean isLazyLoading()
  {
    return mLazyLoading;
  }

/**
 * Returns true if the XML has been loaded already.
 */
  public boolean isXMLLoaded()
  {
    return mXMLLoaded;
  }

/**
 * Set the name of the XML file associated with this Container
 * @param <code>String</code> -- the file name fully qualified by package name
 * @param <code>String</code> -- the section name within the specified fileName for this Container
 */
  protected void setXMLName(String fileName, String sectionName)
  {
    mXMLFileName = fileName;
    mXMLSectionName = sectionName;
  }

/**
 * will add a containee DefinitionObject to this container and record its name under the given type.
 * @param child the containee DefinitionObject
 * @param objectType the type of objects this container points to
 */
  protected void addChild(DefinitionObject child, String objectType)
  {
    // Registers the child with the manager and sets its parent before its name is recorded under
    // the type.
    addChild(child);  //add to definition map
    ArrayList containees = (ArrayList)mContainees.get(objectType);
    if (containees == null)
    {
      containees = new ArrayList();
      mContainees.put(objectType,containees);
    }
    // Names are appended without a duplicate check, so the same child added twice is listed twice.
    containees.add(child.getFullName()); // add the fully qualified name
  }

/**
 * will add a containee DefinitionObject to this container.
 * Sets the parent, registers the child with the Definition Manager and queues
 * it for reference resolution if it is not resolved yet.
 * @param child the containee DefinitionObject
 */
  public void addChild(DefinitionObject child)
  {
    child.setParent(this);  //set parent reference
    String fullName = child.getFullName();
    mDefMgr.insertDefinition(fullName, child);
    if (!child.isObjectResolved())
    {
      // The unresolved list is static and shared by all containers, and is created lazily on first
      // use.
      if (mUnresolvedObjects == null)
      {
        mUnresolvedObjects = new ArrayList(5);
      }
      mUnresolvedObjects.add(child);
    }
  }

/**
 * removes the references to a child from this container.
 * This will NOT remove the children, just the references.
 * @param child the containee DefinitionObject
 * @param objectType the type of objects this container points to
 */
  protected void removeChild(DefinitionObject child, String objectType)
  {
    // Only references are dropped; the child object itself is left intact with its parent cleared.
    String fullName = child.getFullName();
    ArrayList containees = (ArrayList)mContainees.get(objectType);
    if ((containees != null)&&(containees.contains(fullName)))
    {
      containees.remove(fullName);
    }
    if ((mUnresolvedObjects != null)&&(mUnresolvedObjects.contains(child)))
    {
      mUnresolvedObjects.remove(child);
    }
    // The definition is removed from the manager even if it was not listed under objectType.
    mDefMgr.removeDefinition(fullName);
    child.setParent(null);
  }

/**
 * will load this Definition Container from its serialized (.ser) or XML file,
 * looked up on the classpath by the XML file name.
 */
  protected void loadFromXML()
  {
    // Loads at most once per container; a second call after success is a no-op. A null file name
    // skips loading and only hits the assertion in the else branch.
    if (!mXMLLoaded && mXMLFileName != null)
    {
      boolean isSerFile = false;

      // The dotted file name becomes a classpath resource path, e.g. "a.b.Pkg" gives "/a/b/Pkg",
      // to which ".ser" or ".xml" is appended.
      String mdURI = new StringBuffer("/").append(mXMLFileName.replace('.', '/')).toString();

      // A serialized .ser file takes precedence; the .xml file is only looked up when no .ser
      // resource exists.
      InputStream input = JBOClass.getResourceAsStream(new StringBuffer(mdURI).append(".ser").toString());
      if (input != null)
      {
        isSerFile = true;
      }
      else
      {
        input = JBOClass.getResourceAsStream(new StringBuffer(mdURI).append(".xml").toString());
      }

      if (input != null)
      {
// lock the map to prevent reentrances.
        synchronized(mDefMgr.getMapLock())
        {
          try
          {
            if (isSerFile)
            {
              Diagnostic.println(new StringBuffer("Loading Metadata from '").append(mdURI).append(".ser' file.").toString());
              Object ob = new ObjectInputStream(input).readObject();
              // Any deserialized object other than a DefElementImpl is rejected with error 26009
              // rather than failing on the cast.
              if (!(ob instanceof DefElementImpl))
              {
                Diagnostic.println(new StringBuffer("Invalid Serialized File  '").append(mdURI).append(".ser'").toString());
                throw new PersistenceException("26009",new String[] {new StringBuffer(mdURI).append(".ser").toString()});
              }
              loadFromXMLFile((DefElementImpl)ob);
            }
            else
            {
              Diagnostic.println(new StringBuffer("Loading Metadata from '").append(mdURI).append(".xml' file.").toString());

              // The stream is read to its end, so the whole XML is in the buffer before parsing.
              ByteArrayInputStream xmlStream = new ByteArrayInputStream(input.readAllBytes());

              DefXMLParser jboXMLDoc = mDefMgr.getJboXMLDoc();
              DefElementImpl rootElement;
              // The parser is shared by every context's map lock, so calls are serialized on it.
              synchronized (jboXMLDoc)
              {
                jboXMLDoc.parse(xmlStream); // parse the XML
                rootElement = (DefElementImpl)jboXMLDoc.getDocument().getDocumentElement();
              }
              loadFromXMLFile(rootElement);
            }

            // Child packages skip resolution here; the queue is shared through the static list and
            // is cleared by the root container.
            if (!mChildPackage)
            {
              resolveAllReferences();
            }

            // Set only after parsing and resolution succeed, so a failed load leaves the container
            // unloaded and a later call retries.
            mXMLLoaded = true;           //mark XML as loaded for this container
          }
          catch (PersistenceException pex)
          {
            Diagnostic.println("Persistence Exception Caught");
            Diagnostic.println(pex.toString());
            throw pex;
          }
          catch (JboException jex)
          {
            // JboExceptions pass through unchanged; only other exceptions are wrapped in
            // PersistenceException 26000.
            throw jex;
          }
          catch (Exception ex)
          {
            Diagnostic.println(new StringBuffer("A Generic Exception While trying to load Metadata from '").append(mdURI).append("' file.").toString());
            Diagnostic.println(ex.toString());
            PersistenceException pex = new PersistenceException("26000",null);
            pex.addToDetails(ex);
            throw pex;
          }
          finally
          {
            try
            {
              // The stream is closed whether or not loading succeeded; a failure while closing is
              // logged and does not replace the original exception.
              input.close();
            }
            catch (Exception ex)
            {
              Diagnostic.println("Warning: Ignoring exception in closing MetaData InputStream!");
            }
          }
        }
        Diagnostic.println(new StringBuffer("Successfully loaded Metadata from the Package '").append(getFullName()).append("'.").toString());
      }
      else
      {
        Diagnostic.println(new StringBuffer("Could not locate XML file '").append(mdURI).append("' ").append(" in the CLASSPATH.").toString());
        // The exception names only the ".xml" path, even though the ".ser" path was also tried.
        throw new NoXMLFileException(new StringBuffer(mdURI).append(".xml").toString());
      }
    }
    else
      Diagnostic.ASSERT(mXMLFileName == null,"XML File Name is NULL");
  }


/**
 * will load this Definition Container from its XML document element, including its
 * containees and, when they are not in separate XML files, its child containers.
 * @param <code>DefElementImpl</code> -- the XML document element
 */
  protected void loadFromXMLFile(DefElementImpl docElement)
  {
    // The name comes from the Name attribute, falling back to id when Name is absent.
    if (docElement.readString(Tags.NAME) != null)
    {
      setName(docElement.readString(Tags.NAME));
    }
    else
    {
      setName(docElement.readString(Tags.ID));
    }
    String pkgName = docElement.readString("PackageName");
    // Without a PackageName the container's own name serves as the package, e.g. name "Pkg" gives
    // full name "Pkg.Pkg".
    if (pkgName == null)
    {
      pkgName = getName();
    }
    setFullName(new StringBuffer(pkgName).append(".").append(getName()).toString());
    mHasJava = docElement.readBoolean("HasJava");

    super.loadProperties(docElement);      // load Def Object Properties

    // The LazyLoad setting is read only for project elements; other containers keep their current
    // mLazyLoading.
    if (docElement.getTagName().equalsIgnoreCase(Tags.PROJECT)) // tag name is JboProject
    {
      if (docElement.readString("LazyLoad") != null)
      {
        mLazyLoading = docElement.readBoolean("LazyLoad");
      }
      else
      {
        mLazyLoading = mDefMgr.getLazyLoadProp();
      }
    }

    boolean separateXmlFile = docElement.readBoolean("SeparateXMLFiles");
    loadContainees(docElement,separateXmlFile);    // load the containees

    // When containees are inline rather than in separate files, child containers are loaded here,
    // then the queued references are resolved.
    if (!separateXmlFile)
    {
      loadChildContainers(docElement);

// handle the reference the DefContainers to which this DefContainer points
      resolveAllReferences(); //clear out the queue of references that were indicated by this Def Object
    } // end separate xml file section
  }


/**
 * will load the containees of this Definition Container.
 * @param <code>DefElementImpl</code> -- the XML document element
 * @param <code>boolean</code> is TRUE if the containees are in separate XML files
 */
  protected abstract void loadContainees(DefElementImpl docElement, boolean loadFromXMLFile);


/**
 * called for each containee element before it is registered
 * @param <code>DefElementImpl</code> -- the containee XML element
 */
  protected void loadContainee(DefElementImpl docElement)
  {
// override this if you'd like to do something before/after container element load
  }

/**
 * will load ONLY the children from the specified container
 * @param <code>DefElementImpl</code> -- the XML document element
 */
  protected void loadContainees(DefElementImpl docElement)
  {
    HashMap containeeMap = mContainees;
    Diagnostic.println(new StringBuffer("Loading the Containees for the Package '").append(getFullName()).append("'.").toString());

    ArrayList children = docElement.getChildrenList("Containee");

    Object childTypeOb = null, childTypeObName = null;

// load all the children for this container
    if (children!=null && children.size()>0)
    {
      for (int z = 0; z < children.size(); z++)
      {
        DefElementImpl theChildElement = (DefElementImpl)children.get(z);

        loadContainee(theChildElement);
        String obFullName = theChildElement.readString("FullName");
        String obType = theChildElement.readString("ObjectType");

        ArrayList list = (ArrayList)containeeMap.get(obType);
        if (list == null)
        {
          list = new ArrayList();
          containeeMap.put(obType,list);
        }
        list.add(obFullName);

        // In lazy-loading mode only the name is recorded; otherwise each containee is loaded now
        // and any failure surfaces as NoXMLFileException.
        if (!mDefMgr.isLazyLoadingMode())
        {
          try
          {
          // load the Def Object now
            DefinitionObject ob = (DefinitionObject)mDefMgr.loadLazyDefinitionObject(obFullName,this,false,true);
          }
          catch (Exception ex)
          {
            Diagnostic.println(new StringBuffer("Error loading Containee : ").append(obFullName).toString());
            Diagnostic.println(ex.toString());
            throw new NoXMLFileException(obFullName);
          }
        }
      } // end for
    } // end if children
  }


/**
 * Get an instance of the container type for specified container type in child containers
 * @param <code>String</code> -- an object with the name of the type of Container to create
 * @return <code>ContainerDefImpl</code> of the proper subtype
 */
  protected abstract ContainerDefImpl createContainerType(String childType);


/**
 * will load ONLY all hierarchical Container children, adding them as containees
 * @param <code>DefElementImpl</code> -- the XML document element
 */
  private void loadChildContainers(DefElementImpl docElement)
  {
    Diagnostic.println(new StringBuffer("Loading Child Containers for the container '").append(getFullName()).append("'.").toString());

    ArrayList children = docElement.getChildrenList("Containee");

    ContainerDefImpl theChildContainer = null;
    Object childTypeOb = null, childTypeObName = null;

    String theChildFileName = null;
    String theChildDefName = null;

// load all the children for this container
    if (children!=null && children.size()>0)
    {
      for (int z = 0; z < children.size(); z++)
      {
        DefElementImpl theChildElement = (DefElementImpl)children.get(z);
        childTypeObName = theChildElement.readString("ObjectType");
        // Elements whose type yields no container from createContainerType are skipped silently.
        theChildContainer = createContainerType((String)childTypeObName);
        // container can be null if the type was invalid
        if (theChildContainer != null)
        {
          // Marked as a child before loading so its loadFromXML leaves reference resolution to
          // this container.
          theChildContainer.mChildPackage = true; // saves on this container from resolving-on-load!
          theChildFileName = theChildElement.readString("FullName");
          // The section name is the last dotted segment of the full name, e.g. "a.b.Pkg" gives
          // "Pkg".
          theChildDefName = theChildFileName.substring(theChildFileName.lastIndexOf(".")+1);
          theChildContainer.setXMLName(theChildFileName, theChildDefName);
          theChildContainer.loadFromXML();
        // add the child container to self
          addChild(theChildContainer, Tags.CONTAINER);

        }
      } // end for
    } // end if children
  }


  protected boolean hasJava()
  {
    return mHasJava;
  }


/**
 * will resolve all the queued references between DefinitionObjects.
 */
  protected void resolveAllReferences()
  {
// child packages leave the resolving to the root package
    if ( (!mChildPackage) && (mUnresolvedObjects != null) )
    {
      Iterator itr = mUnresolvedObjects.iterator();
      while (itr.hasNext())
      {
        DefinitionObject obj = (DefinitionObject)itr.next();
        obj.resolveReferences();
        obj.setObjectResolved(true);
        Diagnostic.println(new StringBuffer("Successfully resolved references for '").append(obj.getFullName()).toString());
      } // end while

      mUnresolvedObjects = null;
    }
  }


/**
 * This method adds to the given list the names of the child DefinitionObject
 * Containees of the specified type for this Container.
 * @param boolean -- pass TRUE to include sub projects
 * @param String objectType -- the object type, defined in Tags.java
 * @param ArrayList -- to which we insert the names
 */
  protected void getChildObjectNames(boolean includeProjects, String objectType, ArrayList childNames)
  {
    ArrayList childs = (ArrayList)mContainees.get(objectType);
    if (childs != null)
    {
      Iterator iter = childs.iterator();
      while (iter.hasNext())
      {
        childNames.add(iter.next());
      }
    }
    // Recurses through nested containers, each of which is looked up by name in the manager; names
    // the manager cannot find are skipped.
    if (includeProjects)
    {
      childs = (ArrayList)mContainees.get(Tags.CONTAINER);
      if (childs != null)
      {
        Iterator iter = childs.iterator();
        while (iter.hasNext())
        {
          ContainerDefImpl container = mDefMgr.findContainer(iter.next().toString());
          if (container != null)
          {
            container.getChildObjectNames(true, objectType,childNames);
          }
        }
      }
    }
  }


  /**
   * Collects loaded containee objects of a type, recursing into sub-containers when
   * includeProjects is set; objects that fail to load are left out silently.
   */
  protected void getChildObjects(boolean includeProjects, String objectType, ArrayList children)
  {
    ArrayList childs = (ArrayList)mContainees.get(objectType);
    if (childs != null)
    {
      Iterator iter = childs.iterator();
      while (iter.hasNext())
      {
        DefinitionObject obj = null;
        try
        {
          obj = findChildObject(objectType,(String)iter.next());
        }
        catch (Exception ex)
        {
        }
        if (obj != null)
        {
          children.add(obj);
        }
      }
    }
    if (includeProjects)
    {
      childs = (ArrayList)mContainees.get(Tags.CONTAINER);
      if (childs != null)
      {
        Iterator iter = childs.iterator();
        while (iter.hasNext())
        {
          ContainerDefImpl container = mDefMgr.findContainer(iter.next().toString());
          if (container != null)
          {
            container.getChildObjects(true, objectType, children);
          }
        }
      }
    }
  }


/**
 * This method returns a name for an object of the specified type that is unique
 * within the container. If the object name already exists then it appends
 * 1, 2, ... until it finds an unused name.
 * @param String name -- the name to add 1, 2, ... to
 * @param String objectType -- the object type, defined in Tags.java
 * @return String a unique name not used within this container
 */
  protected String generateUniqueChildName(String objectName, String objectType)
  {
    String checkName = objectName;
    ArrayList childs = (ArrayList)mContainees.get(objectType);
    if (childs != null)
    {
      int idx = 1;
      // Suffixes count up from 1 on the original name, e.g. "Emp" then "Emp1", "Emp2"; an unknown
      // type returns the name unchanged.
      while (childs.indexOf(checkName)>=0)
      {
        checkName = new StringBuffer(objectName).append(Integer.toString(idx++)).toString();
      }
    }
    return checkName;
  }


  /**
   * Returns null when no name matches; a match is force-loaded through the manager, and a load
   * failure becomes NoXMLFileException.
   */
  protected DefinitionObject findChildObject(String type, String objectName)
  {
    ArrayList objectContained = (ArrayList)mContainees.get(type);
    DefinitionObject defObj = null;
    if (objectContained!=null)
    {
      for (int i=0; i < objectContained.size(); i++)
      {
        String obName = (String)objectContained.get(i);
        if (obName.equals(objectName))
        {
        // if found and not loaded, force load!
          try
          {
            defObj = (DefinitionObject)mDefMgr.loadLazyDefinitionObject(obName,this,false,true);
          }
          catch (Exception ex)
          {
            Diagnostic.println(new StringBuffer("Error loading Containee : ").append(objectName).toString());
            Diagnostic.println(ex.toString());
            throw new NoXMLFileException(objectName);
          }
        }
      } // end for
    }
    return defObj;
  }


  /**
   * The dynamic state is computed once and cached, so a later change of parent is not reflected.
   */
  private static final byte CONTAINER_UNINITIALIZED = -1;
  private static final byte CONTAINER_STATIC  = 0;
  private static final byte CONTAINER_DYNAMIC = 1;

  private byte mDynamicState = CONTAINER_UNINITIALIZED;
/**
 * This function will tell the caller whether this Container is part of the
 * original hierarchy at load time, OR dynamically added after load by the dynamic
 * objects container.
 * @param defMgr the definition manager
 * @return true if the container is the dynamic container, false if it is part of the original hierarchy
 */
  public boolean isDynamicDefinitionObject(DefinitionManager defMgr)
  {
    if (mDynamicState == CONTAINER_UNINITIALIZED)
    {
      // Dynamic only when the direct parent is the manager's dynamic objects container, compared
      // by identity.
      mDynamicState = (mParent == defMgr.getDynamicObjectsContainer() ? CONTAINER_DYNAMIC : CONTAINER_STATIC);
    }
    return mDynamicState == CONTAINER_DYNAMIC;
  }
}
