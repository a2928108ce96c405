package oracle.svcmsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * ServiceMessage holds the request and response data of a service operation. Each side is kept as
 * an ordered List of Serializable entries, and entries may additionally be registered under a key
 * for lookup.
 */
public class ServiceMessage implements Serializable {

    /**
     * Most messages carry one or two entries on each side, hence the initial capacity of 2.
     */
    private ArrayList mRequests = new ArrayList(2);

    private HashMap mRequestKeys;

    private ArrayList mResponses = new ArrayList(2);

    private HashMap mResponseKeys;

    private String mName;

    /**
     * Default constructor
     */
    public ServiceMessage() {
    }

    /**
     * Constructor with the service operation name.
     *
     * @param pName the service operation name
     */
    public ServiceMessage(String pName) {
        mName = pName;
    }

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        mName = pName;
    }

    /**
     * Clear the message entries
     */
    protected void clearEntries() {
        mRequests.clear();
        // The maps stay allocated after clearing, so the key iterators then return empty
        // iterators, not null.
        if (mRequestKeys != null) {
            mRequestKeys.clear();
        }
        mResponses.clear();
        if (mResponseKeys != null) {
            mResponseKeys.clear();
        }
    }

    /**
     * Clear this object, including all entries and the name
     */
    public void clear() {
        clearEntries();
        mName = null;
    }

    /**
     * Copy the data from this object into pDest
     *
     * @param pDest the destination ServiceMessage to receive this object's data.
     *
     * @return The same as argument pDest, used for chaining
     */
    public ServiceMessage copyTo(ServiceMessage pDest) {
        // The copies are shallow: the new lists and maps are separate containers, but both
        // messages share the same entry objects. Changes to an entry's state show up through
        // either message.
        pDest.mRequests = (ArrayList) mRequests.clone();
        if (mRequestKeys != null) {
            pDest.mRequestKeys = (HashMap) mRequestKeys.clone();
        }
        pDest.mResponses = (ArrayList) mResponses.clone();
        if (mResponseKeys != null) {
            pDest.mResponseKeys = (HashMap) mResponseKeys.clone();
        }
        pDest.mName = mName;
        return pDest;
    }

    /**
     * Return the request List of this ServiceMessage.  The element type of the List is Serializable.
     * Note the List returned directly from this method is not synchronized, therefore it's up to the caller
     * to decide whether to use synchronization.
     *
     * @return the request List instance which is directly referred by this ServiceMessage
     */
    public List getRequests() {
        // Note we don't bother with the synchronization
        return mRequests;
    }

    /**
     * Return the response List of this ServiceMessage.  The element type of the List is Serializable.
     * Note the List returned directly from this method is not synchronized, therefore it's up to the caller
     * to decide whether to use synchronization.
     *
     * @return the response List instance which is directly referred by this ServiceMessage
     */
    public List getResponses() {
        // Note we don't bother with the synchronization
        return mResponses;
    }

    /**
     * Set the request List of this ServiceMessage. It's ensured that the List assigned to this ServiceMessage
     * to be of type ArrayList.
     *
     * @param pRequests the assigned request List.
     */
    protected void setRequests(List pRequests) {
        // An ArrayList argument is stored as is, so later changes by the caller show up here. Any
        // other List is copied. The key maps are left as they are.
        if (pRequests instanceof ArrayList) {
            mRequests = (ArrayList) pRequests;
        }else {
            mRequests = new ArrayList(pRequests);
        }
    }

    /**
     * Set the response List of this ServiceMessage. It's ensured that the List assigned to this ServiceMessage
     * to be of type ArrayList.
     *
     * @param pResponses the assigned response List.
     */
    protected void setResponses(List pResponses) {
        // An ArrayList argument is stored as is, so later changes by the caller show up here. Any
        // other List is copied. The key maps are left as they are.
        if (pResponses instanceof ArrayList) {
            mResponses = (ArrayList) pResponses;
        }else {
            mResponses = new ArrayList(pResponses);
        }
    }

    void putRequestKey(Object pKey, Serializable pData) {
        // The key map is created lazily with a small capacity. Callers of the key lookups must
        // handle a null map.
        if (mRequestKeys == null) {
            mRequestKeys = new HashMap(2);
        }
        mRequestKeys.put(pKey, pData);
    }

    void putResponseKey(Object pKey, Serializable pData) {
        // The key map is created lazily with a small capacity. Callers of the key lookups must
        // handle a null map.
        if (mResponseKeys == null) {
            mResponseKeys = new HashMap(2);
        }
        mResponseKeys.put(pKey, pData);
    }

    /**
     * Add a request data to this ServiceMessage.  The request data is an object of Serializable
     * type.
     *
     * @param pData the request data
     */
    public void addRequest(Serializable pData) {
        mRequests.add(pData);
    }

    /**
     * Add a request data with the specified key to this ServiceMessage.
     *
     * @param pKey the associated key for this request data
     * @param pData the request data
     */
    public void addRequestWithKey(Object pKey, Serializable pData) {
        addRequest(pData);
        // Reusing a key replaces the map entry, but the earlier data stays in the request list.
        putRequestKey(pKey, pData);
    }

    /**
     * Add a response data to this ServiceMessage.  The response data is an object of Serializable
     * type.
     *
     * @param pData the response data
     */
    public void addResponse(Serializable pData) {
        mResponses.add(pData);
    }

    /**
     * Add a response data to this ServiceMessage with the specified key.
     *
     * @param pKey the associated key for this response data.
     * @param pData the response data
     */
    public void addResponseWithKey(Object pKey, Serializable pData) {
        addResponse(pData);
        // Reusing a key replaces the map entry, but the earlier data stays in the response list.
        putResponseKey(pKey, pData);
    }

    /**
     * Return a response data which is associated with the specified key.
     *
     * @param pKey the key to lookup the corresponding response data.
     *
     * @return the found response data instance, or null if not found
     */
    public Serializable getResponseByKey(Object pKey) {
        if (mResponseKeys != null) {
            // Null means either that no such key exists or that the key was registered with null
            // data.
            return (Serializable) mResponseKeys.get(pKey);
        }else {
            return null;
        }
    }

    /**
     * Return a request data which is associated with the specified key.
     *
     * @param pKey the key to lookup the corresponding request data.
     *
     * @return the found request data instance, or null if not found
     */
    public Serializable getRequestByKey(Object pKey) {
        if (mRequestKeys != null) {
            // Null means either that no such key exists or that the key was registered with null
            // data.
            return (Serializable) mRequestKeys.get(pKey);
        }else {
            return null;
        }
    }

    /**
     * Insert the request object at the specified location.
     *
     * @param pAt the location the request object is inserted
     * @param pData the request data
     */
    public void insertRequest(int pAt, Serializable pData) {
        mRequests.add(pAt, pData);
    }

    /**
     * Insert the request object at the specified location and also register with the specified key.
     *
     * @param pAt the location the request object is inserted
     * @param pKey the key associated with the request object
     * @param pData the request data
     */
    public void insertRequestWithKey(int pAt, Object pKey, Serializable pData) {
        // The insert runs first. If pAt is below 0 or above the list size, it throws
        // IndexOutOfBoundsException before the key is registered.
        insertRequest(pAt, pData);
        putRequestKey(pKey, pData);
    }

    /**
     * Insert the response object at the specified location.
     *
     * @param pAt the location the response object is inserted
     * @param pData the response data
     */
    public void insertResponse(int pAt, Serializable pData) {
        mResponses.add(pAt, pData);
    }

    /**
     * Insert the response object at the specified location and also register with the specified key.
     *
     * @param pAt the location the response object is inserted
     * @param pKey the key associated with the response object
     * @param pData the response data
     */
    public void insertReponseWityKey(int pAt, Object pKey, Serializable pData) {
        // The insert runs first. If pAt is below 0 or above the list size, it throws
        // IndexOutOfBoundsException before the key is registered.
        insertResponse(pAt, pData);
        putResponseKey(pKey, pData);
    }

    /**
     * Remove the request object at the location
     *
     * @param pAt the location
     */
    public void removeRequest(int pAt){
        // Throws IndexOutOfBoundsException when pAt is outside 0 to size-1.
        mRequests.remove(pAt);
    }

    /**
     * Remove the request object registered with the key.
     *
     * @param pKey the associated key for the request object to be removed.
     */
    public void removeRequestByKey(Object pKey){
        if (mRequestKeys != null) {
            // Lookup the object for the key
            Object data = mRequestKeys.get(pKey);
            if (data != null) {
                // Remove the request
                mRequests.remove(data);
            }
            // Remove the key
            mRequestKeys.remove(pKey);
        }
    }

    /**
     * Remove the response object at the location
     *
     * @param pAt the location
     */
    public void removeResponse(int pAt){
        // Throws IndexOutOfBoundsException when pAt is outside 0 to size-1.
        mResponses.remove(pAt);
    }

    /**
     * Remove the response object registered with the key.
     *
     * @param pKey the associated key for the response object to be removed.
     */
    public void removeResponseByKey(Object pKey){
        if (mResponseKeys != null) {
            // Lookup the object for the key
            Object data = mResponseKeys.get(pKey);
            if (data != null) {
                // Remove the response
                mResponses.remove(data);
            }
            // Remove the key
            mResponseKeys.remove(pKey);
        }
    }

    /**
     * Return all of the request keys.
     *
     * @return the iterator of all the request keys
     */
    public Iterator requestKeys() {
        // Return null if no request keys
        if (mRequestKeys == null) {
            // Null is returned only when no key has ever been registered. clearEntries empties the
            // map but keeps it, so after a clear the iterator is empty rather than null.
            return null;
        }else {
            return mRequestKeys.keySet().iterator();
        }
    }

    /**
     * Return all of the request elements.
     *
     * @return the iterator of all the request elements
     */
    public Iterator requestElements() {
        // Return null if no request keys
        if (mRequestKeys == null) {
            return null;
        }else {
            // Only entries added with a key are visited, in HashMap order, not in list order.
            return mRequestKeys.values().iterator();
        }
    }

    /**
     * Return all of the response keys.
     *
     * @return the iterator of all the response keys
     */
    public Iterator responseKeys() {
        // Return null if no response keys
        if (mResponseKeys == null) {
            return null;
        }else {
            return mResponseKeys.keySet().iterator();
        }
    }

    /**
     * Return all of the response elements.
     *
     * @return the iterator of all the response elements
     */
    public Iterator responseElements() {
        // Return null if no response elements
        if (mResponseKeys == null) {
            return null;
        }else {
            // Only entries added with a key are visited, in HashMap order, not in list order.
            return mResponseKeys.values().iterator();
        }
    }

    /**
     * This value must stay fixed so that serialized messages remain readable across builds of this
     * class.
     */
    static final long serialVersionUID = -7817747342547340633L;
}
