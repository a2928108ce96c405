package oracle.jbo.common.remote.corba;

/**
 * CORBA object reference type of the remote application module server's manager.
 */
public interface RemoteApplicationModuleMgr
  extends RemoteApplicationModuleMgrOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
