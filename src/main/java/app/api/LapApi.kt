package app.api

interface LapApi
