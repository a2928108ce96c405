package oracle.jbo.common.remote.corba;

/**
 * CORBA object reference type of a remote application module.
 */
public interface RemoteApplicationModule
  extends RemoteApplicationModuleOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
