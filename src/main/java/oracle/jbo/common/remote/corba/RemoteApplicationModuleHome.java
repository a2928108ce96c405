package oracle.jbo.common.remote.corba;

/**
 * CORBA object reference type of the home that creates remote application modules.
 */
public interface RemoteApplicationModuleHome
  extends RemoteApplicationModuleHomeOperations, org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
}
