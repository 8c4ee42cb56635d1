/*
 * Empty abstract base that Business extends; it declares no members.
 */
package com.renbevia.autopartsz.business;

public abstract class BaseModel {
}
