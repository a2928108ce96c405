/*
 * Drives a nested module created under a root that is reached through an EJB home, using dynamic
 * proxies for both the home and the bean. The bean records each request it unmarshals in mSeen and
 * answers with canned replies. The test then checks the nested module's full name and version, and
 * the exact order of the requests. That order shows that messages for the nested module go through
 * the root bean's doMessage call, with the nested id as target.
 */
package oracle.jbo.client.remote.ejb;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.ejb.EJBHome;
import javax.naming.NamingException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboContext;
import oracle.jbo.common.JboHome;
import oracle.jbo.common.JboInitialContext;
import oracle.jbo.common.JboServiceMessage;
import oracle.jbo.common.SvcMethodRequest;
import oracle.jbo.common.SvcMsgRequest;
import oracle.jbo.common.SvcMsgResponseValues;
import oracle.jbo.common.remote.ejb.RemoteApplicationModule;
import oracle.jbo.common.remote.ejb.RemoteApplicationModuleHome;
import oracle.svcmsg.ResponseValues;

import org.junit.Test;

/**
 * A module nested in a root reached through an EJB home sends its messages through the
 * root's bean, wrapped in a "doMessage" method call addressed to the nested module's id.
 */
public class NestedApplicationModuleImplTest
{
  /** What the bean received: op and source of each request, and of the requests inside. */
  private final List mSeen = new ArrayList();

  /**
   * Builds a module info reply: the name, full name, def name (the name plus "Def") and def full
   * name sit among the object values, and the module id is the only int value.
   */
  private static ResponseValues info(String name, String fullName, String defFullName, int id)
  {
    return new SvcMsgResponseValues(4339, null)
      .setObjectValues(new Object[] { null, name, fullName, name + "Def", defFullName, "", null })
      .setIntValues(new int[] { id });
  }

  /** The bean: answers op 110 with a nested module of id 7, method calls with a version. */
  private Object bean(java.lang.reflect.Method m, Object[] args)
  {
    // The root's info is served by its own method, which gives the root the id Integer.MAX_VALUE
    // that shows up as the source of its first request.
    if (m.getName().equals("riGetApplicationModuleInfo"))
      return info("Root", "Root", "pkg.RootDef", Integer.MAX_VALUE);
    JboServiceMessage request = (JboServiceMessage) args[0];
    request.unmarshal(null);
    JboServiceMessage reply = new JboServiceMessage();
    // Only the last request of each incoming message is inspected and answered.
    Object entry = request.getRequests().get(request.getRequests().size() - 1);
    if (entry instanceof SvcMethodRequest)
    {
      SvcMethodRequest call = (SvcMethodRequest) entry;
      SvcMsgRequest target = (SvcMsgRequest) call.getTarget();
      mSeen.add(call.getMethodName() + " " + target.getOperation() + "@" + target.getSourceId());
      // The nested module's own message travels as the first method argument and is unmarshalled
      // separately. Its first request is recorded, and its reply, whose single object value is the
      // version string, is returned as the method's result.
      JboServiceMessage inner = (JboServiceMessage) call.getMethodArgs()[0];
      inner.unmarshal(null);
      SvcMsgRequest innerReq = (SvcMsgRequest) inner.getRequests().get(0);
      mSeen.add(innerReq.getOperation() + "@" + innerReq.getSourceId());
      JboServiceMessage innerReply = new JboServiceMessage();
      innerReply.addResponse(new SvcMsgResponseValues(4144, null).setObjectValues(new Object[] { "v-nested" }));
      reply.addMethodResponse(call.getMethodName(), innerReply);
    }
    else
    {
      SvcMsgRequest req = (SvcMsgRequest) entry;
      mSeen.add(req.getOperation() + "@" + req.getSourceId());
      // Any plain request is answered with info for the nested module: id 7, carried as the first
      // object value, with the same id also set as the int value.
      reply.addResponse(new SvcMsgResponseValues(4339, null)
                        .setObjectValues(new Object[] { info("Nested", "Root.Nested", "pkg.NestedDef", 7) })
                        .setIntValues(new int[] { 7 }));
    }
    return reply;
  }

  private Object proxy(Class type, java.lang.reflect.InvocationHandler h)
  {
    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, h);
  }

  @Test
  public void nestedModuleTalksThroughTheRootBean() throws Exception
  {
    final RemoteApplicationModule bean =
      (RemoteApplicationModule) proxy(RemoteApplicationModule.class, (p, m, a) -> bean(m, a));
    // The home proxy returns the bean for every call, so each home method hands out the same bean.
    final EJBHome beanHome = (EJBHome) proxy(RemoteApplicationModuleHome.class, (p, m, a) -> bean);
    // createJboHome is overridden so the lookup builds a home whose EJB home is the proxy above.
    JboContext ctx = new JboInitialContext(new Hashtable())
    {
      protected JboHome createJboHome(String jndiName) throws NamingException
      {
        return new AbstractApplicationModuleHomeImpl(this, jndiName)
        {
          protected EJBHome getRemoteApplicationModuleHome()
          {
            return beanHome;
          }
        };
      }
    };
    ApplicationModule root = ((JboHome) ctx.lookup("pkg.RootDef")).create();

    ApplicationModule nested = root.createApplicationModule("Nested", "pkg.NestedDef");
    assertEquals("Root.Nested", nested.getFullName());
    assertEquals("v-nested", nested.getSession().getVersion());
    // Expected order: the root's request at its own id, then the doMessage call targeting id 7,
    // then the inner request at id 7.
    assertEquals("[110@" + Integer.MAX_VALUE + ", doMessage 235@7, 144@7]", mSeen.toString());
  }
}
