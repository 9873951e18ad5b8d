// Stand-in for a shortened Koin name: InstanceRegistry, b = its instances map.
package com.google.common.base

class m_2(@JvmField val b: Map<String, *>)
