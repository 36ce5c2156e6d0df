package com.s.session

/**
 * The data of a card session that recovered data belongs to.
 */
class SessionData
