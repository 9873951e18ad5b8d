package app.api

interface WaypointApi
