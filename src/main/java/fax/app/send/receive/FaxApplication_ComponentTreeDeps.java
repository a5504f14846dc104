/*
 * Empty class with no members, state or behaviour of its own.
 */
package fax.app.send.receive;

public final class FaxApplication_ComponentTreeDeps {
}
