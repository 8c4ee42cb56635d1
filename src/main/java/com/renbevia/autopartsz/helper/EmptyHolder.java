/*
 * Declares a package-private class with no fields, constructors or methods.
 */
package com.renbevia.autopartsz.helper;

class EmptyHolder {
}
