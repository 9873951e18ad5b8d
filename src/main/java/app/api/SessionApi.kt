package app.api

interface SessionApi
